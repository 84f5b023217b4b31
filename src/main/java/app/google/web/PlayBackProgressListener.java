/*
 * Playback progress listener that mirrors each progress value into the activity's length seek bar
 * and, when playback finishes, unchecks the play/pause box.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

import app.callback2.ProgressListener;

public class PlayBackProgressListener implements ProgressListener {
    private final GoogleJsPlayBackAct playBackAct;
    public PlayBackProgressListener(GoogleJsPlayBackAct playBackAct) {
        this.playBackAct = playBackAct;
    }

    @Override
    public void onProgress(int progress) {
        playBackAct.playLengthSeekBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        playBackAct.playPauseBox.setChecked(false);
    }
}
