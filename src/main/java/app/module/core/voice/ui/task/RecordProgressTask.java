package app.module.core.voice.ui.task;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

/**
 * Shows the seconds recorded so far on the progress bar, once a second while it stays posted.
 */
public class RecordProgressTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public RecordProgressTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int seconds = (int) ((System.currentTimeMillis() - activity.startTime) / 1000L);
        activity.progressBar.setProgress(seconds);
        activity.mHandler.postDelayed(this, 1000L);
    }
}
