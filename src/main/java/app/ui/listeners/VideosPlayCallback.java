/*
 * Holds a reference to the video playback activity and adds no behaviour of its own.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.VideosPlayAct;

/**
 * 视频播放页面的回调
 */
public class VideosPlayCallback {
    public final VideosPlayAct videosPlayAct;

    public VideosPlayCallback(VideosPlayAct videosPlayAct) {
        this.videosPlayAct = videosPlayAct;
    }
}
