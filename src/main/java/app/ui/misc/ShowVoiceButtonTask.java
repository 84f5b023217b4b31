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
        SendVoiceAct.getRclRecordLayout(owner.activity).setVisibility(View.INVISIBLE);
        SendVoiceAct.getDelLayout(owner.activity).setVisibility(View.VISIBLE);
    }
}
