/*
 * Network callback for the video list: failures are shown as a message through VideoListPresenter,
 * and success passes the payload's video list to the view's onVideos.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;
import network.callback.TypedCallback;

import java.util.List;

public class VideoListCallback extends TypedCallback.TypedCallbackAdapter<AllVideo> {
    public final VideoListPresenter owner;

    public VideoListCallback(VideoListPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(AllVideo allVideo) {
        // The list is forwarded unchanged, with no null or empty check.
        List<AllVideo.Video> videos = allVideo.getData();
        this.owner.view.onVideos(videos);
    }
}
