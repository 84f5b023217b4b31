/*
 * Keeps every group of the device list expanded, expanding groups 0 to groupCount - 1 each time
 * the adapter reports a new group count.
 */
package app.ui.listeners;

import app.ui.adapter2.DeviceExpandableAdapter;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;

public class DevicesListExpandListener implements DeviceExpandableAdapter.OnGroupCountChangedListener{
	/**
	 * activity The parent activity;
	 */
	public final DevicesListAct activity;

	public DevicesListExpandListener(DevicesListAct activity){
		this.activity = activity;
	}

	@Override
	public void onGroupCountChanged(int groupCount){
		// A count of zero expands nothing.
		for(int i = 0; i < groupCount; i++){
			DevicesListAct.getExpandableList(activity).expandGroup(i);
		}
	}
}
