/*
 * Delivers a geocoded address for one video row into that row's timeText view and the adapter's
 * address cache.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;

import network.callback.TypedCallback;

public class VideoGeocodeCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final VideoListAdapter.VideoViewHolder holder;
    public final AllVideo.Video video;
    public final VideoListAdapter adapter;

    public VideoGeocodeCallback(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder videoViewHolder, AllVideo.Video video) {
        super();
        this.adapter = adapter;
        this.holder = videoViewHolder;
        this.video = video;
    }

    @Override
    public void onSuccess(String address) {
        // VideoListAdapter tags timeText with the video's lat_lon, and the address is written
        // there. A reply is discarded if the address is empty or the tag no longer matches because
        // the row was rebound.
        if (!TextUtils.isEmpty(address)
                && holder.timeText.getTag() != null
                && holder.timeText.getTag().equals(video.getLat() + "_" + video.getLon())) {
            this.adapter.addressCache.put(video.getLat() + "_" + video.getLon(), address);
            holder.timeText.setText(address);
        }
    }

    /**
     * Failures are ignored, leaving the text empty and the key uncached so a later bind retries.
     */
    @Override
    public void onError(NetworkReasonEnums reason, String message) {
    }
}
