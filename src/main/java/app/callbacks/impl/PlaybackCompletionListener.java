/*
 * Rewinds a finished MediaPlayer to position 0, so the next start plays from the beginning; the
 * activity argument is not kept.
 */
package app.callbacks.impl;

import android.media.MediaPlayer;

import com.calrolix.ffb.common.view.act.QRCodeScanAct;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public PlaybackCompletionListener(QRCodeScanAct activity) {

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
