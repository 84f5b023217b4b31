/*
 * Reacts to the location toggle on the map fragment. Turning it on starts phone location updates,
 * which are fed to LocationUpdateHandler. Turning it off stops them, hides the distance readout
 * and line, and recentres the map on the stored device.
 */
package app.google.map.js;

import android.view.View;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.DeviceInfoKeyBuilder;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;
import util.StringUtils;

public class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 地图界面
     */
    public final GoogleJsIndexFrag fragment;

    public LocationSwitchListener(GoogleJsIndexFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A locator is requested on every toggle, each time with a fresh LocationUpdateHandler,
        // and it is cast to BaiduLocator, so the returned Locator must be that type.
        Locator locator = GoogleJsIndexFrag.getMapDialogs(fragment).getLocator(fragment.getContext(), false, new LocationUpdateHandler(this));
        if (isChecked) {
            // Follow is set before starting so the first fix can use it; LocationUpdateHandler
            // clears it afterwards.
            GoogleJsIndexFrag.setFollowEnabled(fragment, true);
            ((BaiduLocator) locator).startLocation();
        } else {
            GoogleJsIndexFrag.getDistanceTextView(fragment).setVisibility(View.GONE);
            ((BaiduLocator) locator).stopLocation();
            GoogleJsIndexFrag.clearDistanceLineFor(fragment);
            DeviceInfo info = ((DeviceInfoKeyBuilder<DeviceInfo>) StringUtils.getDao(fragment)).findFirst(new DeviceInfo());
            // With no stored device, the map is left where it is.
            if (info == null) {
                return;
            }
            GoogleJsIndexFrag.forwardScaleZoom(fragment, "15");
            GoogleJsIndexFrag.forwardDeviceLoc(fragment, info, true);
        }
    }
}
