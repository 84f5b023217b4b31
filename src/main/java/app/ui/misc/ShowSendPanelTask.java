/*
 * Swaps the loading hint for the recording hint on the two-way voice screen, but only when the
 * activity's too-short flag is false; otherwise nothing changes.
 */
package app.ui.misc;

import android.view.View;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class ShowSendPanelTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public ShowSendPanelTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!SendTwoWayVoiceAct.isTooShort(activity)) {
            SendTwoWayVoiceAct.getLoadingHint(activity).setVisibility(View.GONE);
            SendTwoWayVoiceAct.getRecordingHint(activity).setVisibility(View.VISIBLE);
        }
    }
}
