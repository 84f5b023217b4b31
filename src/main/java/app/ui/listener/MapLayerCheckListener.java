/*
 * One checked-change listener serves two map checkboxes, told apart by view id. The road-condition
 * box turns the traffic layer on or off to match its checked state. The satellite box switches
 * between the satellite and normal map types. Clicks from any other view id are ignored.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import app.map.device.DeviceOverlayManager;
import com.baidu.mapapi.map.BaiduMap;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.common.R;

public class MapLayerCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ShowMoreDeviceFrag frag;

    public MapLayerCheckListener(ShowMoreDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_road_condition) {
            if (isChecked) {
                ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).map.setTrafficEnabled(isChecked);
            } else {
                ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).map.setTrafficEnabled(isChecked);
            }
        } else if (id == R.id.cb_satellite) {
            // Unchecking always sets MAP_TYPE_NORMAL rather than restoring whatever type was shown
            // before.
            if (isChecked) {
                ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).map.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            } else {
                ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            }
        }
    }
}
