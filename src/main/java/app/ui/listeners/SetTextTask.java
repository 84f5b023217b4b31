/*
 * Fills the equipment number field with the event object's text, run on the UI thread by
 * DeviceStatusEventHandler.
 */
package app.ui.listeners;

import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.act.DetectionDeviceStatusAct;

public class SetTextTask implements Runnable{
	/**
	 * handler The parent handler;
	 */
	public final DeviceStatusEventHandler handler;
	/**
	 * data The answer event;
	 */
	public final ChangeAnswerEvent data;

	public SetTextTask(DeviceStatusEventHandler handler, ChangeAnswerEvent data){
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run(){
		handler.activity.equipmentNumEdit.setText(data.object.toString());
		// Moves the cursor to the end of the text, so after "12345" the selection is 5; empty text
		// skips setSelection.
		int length = handler.activity.equipmentNumEdit.getText().toString().length();
		if(length > 0){
			handler.activity.equipmentNumEdit.setSelection(length);
		}
	}
}
