/*
 * Ends a timed recording when the countdown finishes. It fills the progress bar to the maximum
 * duration, replays the last stored touch event as a release, then stops recording.
 */
package app.ui.misc;

import android.view.MotionEvent;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class VoiceCountdownFinishTask implements Runnable {
    public final VoiceCountdownTimer timer;

    public VoiceCountdownFinishTask(VoiceCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        SendTwoWayVoiceAct.getProgressBar(timer.activity).setProgress(SendTwoWayVoiceAct.getMaxDuration(timer.activity));
        if (SendTwoWayVoiceAct.getLastEvent(timer.activity) != null) {
            // Record state 2 is set before dispatch, so it is already in place when onTouchEvent
            // runs.
            SendTwoWayVoiceAct.setRecordState(timer.activity, 2);
            // The stored event itself is changed into an ACTION_UP at (0, 0) and then passed to
            // the activity's onTouchEvent.
            SendTwoWayVoiceAct.getLastEvent(timer.activity).setLocation(0f, 0f);
            SendTwoWayVoiceAct.getLastEvent(timer.activity).setAction(MotionEvent.ACTION_UP);
            timer.activity.onTouchEvent(SendTwoWayVoiceAct.getLastEvent(timer.activity));
        }

        // Runs even when no touch event was stored.
        SendTwoWayVoiceAct.stopRecording(timer.activity);
    }
}
