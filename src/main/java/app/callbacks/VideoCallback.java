/*
 * Reports a video count and, through a separate method, the video list itself.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;

import java.util.List;

public interface VideoCallback {

    void onVideoCount(int videoCount);

    void onVideos(List<AllVideo.Video> videos);
}
