/*
 * Listens for ChangeAnswerEvent on behalf of AddEquipmentAct and passes matching events to
 * EquipmentTextUpdater.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AddEquipmentAct;

import app.event.ChangeAnswerEvent;
import rx.functions.Action1;

public class EquipmentEventSubscriber implements Action1 {
    public final AddEquipmentAct activity;

    public EquipmentEventSubscriber(AddEquipmentAct activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        ChangeAnswerEvent event = (ChangeAnswerEvent) obj;
        // Only events whose answer equals the activity's notifyTag are handled; all others are
        // dropped.
        if (event.answer.equals(activity.notifyTag)) {
            // The text field is changed on the UI thread.
            activity.runOnUiThread(new EquipmentTextUpdater(this, event));
        }
    }
}
