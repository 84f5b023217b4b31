/*
 * Event action for the voice screen. On a ChangeAnswerEvent whose answer is SendVoiceAct's class
 * name plus "notifyChooseMoreVoice", it posts ShowVoiceButtonTask to the UI thread.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;

import app.event.ChangeAnswerEvent;
import rx.functions.Action1;

public class VoiceEventSubscriber implements Action1 {
    public final SendVoiceAct activity;

    public VoiceEventSubscriber(SendVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // Other event types throw ClassCastException here, and a null answer throws on the equals
        // call.
        ChangeAnswerEvent info = (ChangeAnswerEvent) o;
        String moreVoice = SendVoiceAct.class.getName() + "notifyChooseMoreVoice";
        if (info.answer.equals(moreVoice)) {
            activity.runOnUiThread(new ShowVoiceButtonTask(this));
        }
    }
}
