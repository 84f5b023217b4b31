/*
 * Applies the track screen's map check boxes to the map of the activity's DeviceOverlayManager
 * delegate. The road condition box toggles traffic, and the satellite box switches the map type.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.map.device.DeviceOverlayManager;
import com.calrolix.ffb.baseview.view.act.TrackAct;
import com.calrolix.ffb.common.R;

public class TrackCheckChangeListener implements CompoundButton.OnCheckedChangeListener{
	/**
	 * activity The parent activity;
	 */
	public final TrackAct activity;

	public TrackCheckChangeListener(TrackAct activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		int id = buttonView.getId();
		// Both branches pass isChecked through, so traffic is enabled exactly when the box is
		// checked.
		if(id == R.id.cb_road_condition){
			if(isChecked){
				((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
						.map.setTrafficEnabled(isChecked);

			} else{
				((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
						.map.setTrafficEnabled(isChecked);
			}

		} else if(id == R.id.cb_satellite){
			// Checked selects map type 2 and unchecked selects type 1; any other button id changes
			// nothing.
			if(isChecked){
				((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
						.map.setMapType(2);

			} else{
				((DeviceOverlayManager)activity.mapHelper.getMapDelegate())
						.map.setMapType(1);
			}
		}
	}
}
