/*
 * Hides the record layout of the subscriber's SendVoiceAct and shows its delete layout; INVISIBLE
 * keeps the hidden layout's space on the screen.
 */
package app.ui.misc;

import android.view.View;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;

public class ShowVoiceButtonTask implements Runnable {
    public final VoiceEventSubscriber owner;

    public ShowVoiceButtonTask(VoiceEventSubscriber sendVoiceAct) {
        this.owner = sendVoiceAct;
    }

    @Override
    public void run() {
        owner.activity.rclRecordLayout.setVisibility(View.INVISIBLE);
        owner.activity.delLayout.setVisibility(View.VISIBLE);
    }
}
