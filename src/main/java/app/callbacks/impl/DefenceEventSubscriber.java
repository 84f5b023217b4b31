/*
 * Listens for ChangeAnswerEvent and reloads DefenceAct's fence list when an event carries this
 * activity's refresh key.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;

import app.event.ChangeAnswerEvent;
import rx.functions.Action1;

public class DefenceEventSubscriber implements Action1 {

    public final DefenceAct activity;

    public DefenceEventSubscriber(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        // The cast assumes every item on the stream is a ChangeAnswerEvent; any other type throws.
        ChangeAnswerEvent event = (ChangeAnswerEvent) obj;
        // The key is the activity's fully qualified class name with "refreshDefences" appended.
        String key = DefenceAct.class.getName() + "refreshDefences";
        if (event.answer.equals(key)) {
            // The event may arrive on a background thread, so the reload is posted to the UI
            // thread.
            activity.runOnUiThread(new DefenceRefreshTask(this));
        }
    }
}
