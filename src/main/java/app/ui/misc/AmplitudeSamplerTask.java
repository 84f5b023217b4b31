/*
 * Samples the recorder's peak amplitude and scales it for the volume image on the two-way voice
 * screen. It then schedules the activity's auto-stop runnable on the activity's handler 300 ms
 * later.
 */
package app.ui.misc;

import android.media.MediaRecorder;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class AmplitudeSamplerTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public AmplitudeSamplerTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaRecorder mediaRecorder = SendTwoWayVoiceAct.getRecorder(activity).mediaRecorder;
        double amplitude = 0;
        if (mediaRecorder != null) {
            // getMaxAmplitude reports the peak since the previous call; dividing by 2700.0 turns a
            // peak of 5400 into 2.0. A null recorder leaves the amplitude at 0.
            amplitude = 1.0D * mediaRecorder.getMaxAmplitude() / 2700.0;
        }
        SendTwoWayVoiceAct.setVolumeImage(activity, amplitude);
        SendTwoWayVoiceAct.getHandler(activity).postDelayed(SendTwoWayVoiceAct.getAutoStopRunnable(activity), 300L);
    }
}
