/*
 * Applies the track screen's map option check boxes to the Baidu map behind the fragment's map
 * helper. The road-condition box turns the traffic layer on or off. The satellite box switches
 * between satellite and normal map types. Other buttons are ignored. The map delegate is cast to
 * DeviceOverlayManager, so it must be one.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.baidu.mapapi.map.BaiduMap;
import com.calrolix.ffb.baseview.view.frag.TrackFrag;
import com.calrolix.ffb.common.R;
import app.map.device.DeviceOverlayManager;

public class MapOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final TrackFrag trackFrag;

    public MapOptionListener(TrackFrag fragment) {
        this.trackFrag = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.cb_road_condition) {
            // Both branches pass isChecked straight through, so traffic always follows the box
            // state.
            if (isChecked) {
                ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).map.setTrafficEnabled(isChecked);
            } else {
                ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).map.setTrafficEnabled(isChecked);
            }
        } else if (viewId == R.id.cb_satellite) {
            // Unchecking returns to the normal map type, not to any type set elsewhere.
            if (isChecked) {
                ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            } else {
                ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }
        }
    }
}
