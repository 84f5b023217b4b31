/*
 * On each countdown tick, sets the two-way voice progress bar to the maximum duration minus the
 * whole seconds left.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class VoiceCountdownTickTask implements Runnable {
    public final VoiceCountdownTimer timer;
    public final long millisUntilFinished;

    public VoiceCountdownTickTask(VoiceCountdownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        // Integer division truncates: with 45900 ms left and a maximum of 60, duration is 45 and
        // progress becomes 15.
        int duration = (int) (millisUntilFinished / 1000);
        SendTwoWayVoiceAct.getProgressBar(timer.activity).setProgress(SendTwoWayVoiceAct.getMaxDuration(timer.activity) - duration);
    }
}
