/*
 * Receives ChangeAnswerEvents and, for the answer "chooseServer", hands the event to a
 * ServerSelectRunnable run on the UI thread. Objects other than ChangeAnswerEvent fail the cast.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.LoginAct;

import app.event.ChangeAnswerEvent;
import rx.functions.Action1;

/**
 * 功能描述：事件监听
 */

public class LoginEventSubscriber implements Action1 {

    public final LoginAct activity;

    public LoginEventSubscriber(LoginAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        ChangeAnswerEvent event = (ChangeAnswerEvent) obj;
        if (event.answer.equals("chooseServer")) {
            activity.runOnUiThread(new ServerSelectRunnable(this, event));
        }
    }

}
