/*
 * Runs on the UI thread to put an event's value into AddEquipmentAct's equipment number field.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AddEquipmentAct;

import app.event.ChangeAnswerEvent;

public class EquipmentTextUpdater implements Runnable {
    public final EquipmentEventSubscriber subscriber;
    public final ChangeAnswerEvent event;
    public EquipmentTextUpdater(EquipmentEventSubscriber subscriber, ChangeAnswerEvent event) {
        this.subscriber = subscriber;
        this.event = event;
    }

    @Override
    public void run() {
        // The value is shown through toString, so a null object throws here.
        subscriber.activity.equipmentNumEdit.setText(event.object.toString());
        // After the text is set, the cursor moves to its end; for an empty value the selection is
        // left unchanged.
        int length = subscriber.activity.equipmentNumEdit.getText().toString().length();
        if (length > 0)
            subscriber.activity.equipmentNumEdit.setSelection(length);
    }
}
