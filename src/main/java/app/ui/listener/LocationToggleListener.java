/*
 * Handles the personal-location switch on the device map. Turning it on sets the first-locate flag
 * and starts locating, and DistanceLocationListener receives the fixes. Turning it off hides the
 * distance label, stops locating and clears the drawn line. If a device is stored, it then calls
 * zoomMap(14) and animates the map to that device.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CompoundButton;

import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;
import app.map.device.DeviceOverlayManager;
import util.StringUtils;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

/**
 * 个人定位 开关
 */
public class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ShowMoreDeviceFrag frag;

    public LocationToggleListener(ShowMoreDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A locator is requested on every toggle with a fresh DistanceLocationListener, and start
        // or stop is called on whatever getLocator returns, cast to BaiduLocator.
        Locator locator = this.frag.locatorFactory.getLocator(this.frag.getContext(), false, new DistanceLocationListener(LocationToggleListener.this));
        if (isChecked) {
            // Set before locating starts, so the first fix's showLine call sees true.
            ShowMoreDeviceFrag.setFirstLocate(this.frag, true);
            ((BaiduLocator) locator).startLocation();
        } else {
            ShowMoreDeviceFrag.getDistanceView(this.frag).setVisibility(View.GONE);
            ((BaiduLocator) locator).stopLocation();
            ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).clearLine();

            DeviceInfo info = (DeviceInfo) StringUtils.getDao(this.frag).findFirst(new DeviceInfo());
            // With no stored device, the map stays where it is after the line has been cleared.
            if (info == null) return;
            ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).zoomMap(14);
            ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).animateToPoint(info.getLat(), info.getLng());
        }
    }
}
