/*
 * Restores the two-way voice screen after a recording attempt: hides the too-short hint and the
 * popup, puts back the hold-to-talk label, and clears the too-short flag.
 */
package app.ui.misc;

import android.view.View;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class ResetVoiceButtonTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public ResetVoiceButtonTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SendTwoWayVoiceAct.getTooShortHint(activity).setVisibility(View.GONE);
        SendTwoWayVoiceAct.getPopupView(activity).setVisibility(View.GONE);
        SendTwoWayVoiceAct.getRecordButton(activity).setText(activity.getString(R.string.com_hold_to_talk));
        // ShowSendPanelTask shows the recording hint only while this flag is false, so clearing it
        // lets the next attempt show that hint.
        SendTwoWayVoiceAct.setTooShort(activity, false);
    }
}
