/*
 * Countdown timer for two-way voice recording. On each tick it posts a VoiceCountdownTickTask to
 * the activity's UI thread, and at the end it posts a VoiceCountdownFinishTask.
 */
package app.ui.misc;

import android.os.CountDownTimer;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class VoiceCountdownTimer extends CountDownTimer {
    public final SendTwoWayVoiceAct activity;

    public VoiceCountdownTimer(SendTwoWayVoiceAct activity, long seconds, long interval) {
        // CountDownTimer takes both the total length and the tick interval in milliseconds.
        super(seconds, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.runOnUiThread(new VoiceCountdownFinishTask(this));
    }

    @Override
    public void onTick(long l) {
        activity.runOnUiThread(new VoiceCountdownTickTask(this, l));
    }
}
