/*
 * Passes playback events to the activity's controls: each reported percent moves the length bar,
 * and finishing unchecks the play/pause check.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.PlayBackAct;

import app.callback2.ProgressListener;

public class PlaybackProgressListener implements ProgressListener {

    public final PlayBackAct activity;

    public PlaybackProgressListener(PlayBackAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        PlayBackAct.getPlayLengthBar(activity).setProgress(percent);
    }

    @Override
    public void onFinish() {
        PlayBackAct.getPlayPauseCheck(activity).setChecked(false);
    }
}
