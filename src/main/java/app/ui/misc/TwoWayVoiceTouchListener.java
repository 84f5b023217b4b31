/*
 * Touch listener that marks the two-way voice activity as recording on every touch event and
 * returns false, so the view's own touch handling still runs.
 */
package app.ui.misc;

import android.view.MotionEvent;
import android.view.View;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class TwoWayVoiceTouchListener implements View.OnTouchListener {
    public final SendTwoWayVoiceAct activity;

    public TwoWayVoiceTouchListener(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SendTwoWayVoiceAct.setRecording(activity, true);
        return false;
    }
}
