/*
 * Runnable that calls the activity's static stopRecording for the two-way voice screen it was
 * built with.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class FinishRecordingTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public FinishRecordingTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SendTwoWayVoiceAct.stopRecording(activity);
    }
}
