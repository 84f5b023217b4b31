/*
 * Schedules a device list refresh on the UI thread when the matching answer event arrives.
 */
package app.ui.listeners;

import app.event.ChangeAnswerEvent;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import rx.functions.Action1;

public class DevicesListEventHandler implements Action1{
	/**
	 * activity The parent activity;
	 */
	public final DevicesListAct activity;

	public DevicesListEventHandler(DevicesListAct activity){
		this.activity = activity;
	}

	@Override
	public void call(Object payload){
		ChangeAnswerEvent event = (ChangeAnswerEvent)payload;
		// The expected answer is the fully qualified class name followed directly by
		// refreshDeviceList, with no separator; other answers are ignored.
		if(event.answer.equals(DevicesListAct.class.getName()+"refreshDeviceList")){
			activity.runOnUiThread(new DevicesListRefreshTask(this));
		}
	}
}
