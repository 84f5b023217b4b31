/*
 * Routes answer events for the device status screen to the UI thread, choosing a task by the
 * event's answer string.
 */
package app.ui.listeners;

import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.act.DetectionDeviceStatusAct;
import rx.functions.Action1;

public class DeviceStatusEventHandler implements Action1{
	/**
	 * activity The parent activity;
	 */
	public final DetectionDeviceStatusAct activity;

	public DeviceStatusEventHandler(DetectionDeviceStatusAct activity){
		this.activity = activity;
	}

	@Override
	public void call(Object payload){
		ChangeAnswerEvent event = (ChangeAnswerEvent)payload;
		// Checked before "chooseServer", so a tag equal to that string would take the text branch;
		// any other answer is ignored.
		if(event.answer.equals(activity.tag)){
			activity.runOnUiThread(new SetTextTask(this, event));

		} else if(event.answer.equals("chooseServer")){
			activity.runOnUiThread(new ServerSelectTask(this, event));
		}
	}
}
