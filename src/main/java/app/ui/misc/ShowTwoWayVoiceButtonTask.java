/*
 * Hides the record controls of the subscriber's two-way voice activity and shows its delete
 * layout. INVISIBLE keeps the hidden layout's space, so the rest of the screen does not shift.
 */
package app.ui.misc;

import android.view.View;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

public class ShowTwoWayVoiceButtonTask implements Runnable {
    public final TwoWayVoiceEventSubscriber owner;

    public ShowTwoWayVoiceButtonTask(TwoWayVoiceEventSubscriber twoWayVoiceEventSubscriber) {
        this.owner = twoWayVoiceEventSubscriber;
    }

    @Override
    public void run() {
        SendTwoWayVoiceAct.getRecordOpLayout(owner.activity).setVisibility(View.INVISIBLE);
        SendTwoWayVoiceAct.getDeleteLayout(owner.activity).setVisibility(View.VISIBLE);
    }
}
