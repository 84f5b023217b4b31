/*
 * Checked-change handler for the tracking switch. Checking it sets followDevice and starts
 * location updates that go to a new TrackLocationListener. Unchecking hides the distance text,
 * stops updates and resets the map zoom. If a device is stored, it then zooms to level 15 and
 * shows that device's location.
 */
package app.torlavio.bridge;

import android.view.View;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.Locator;

public class TrackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GoogleTorlaVioAct activity;

    public TrackToggleListener(GoogleTorlaVioAct googleTorlaVioAct) {

        this.activity = googleTorlaVioAct;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A locator is requested with a fresh TrackLocationListener on every toggle, in both
        // directions; the casts below require it to be a BaiduLocator.
        Locator locator = activity.deviceHelper.getLocator(this.activity.getActivity(),
                false, new TrackLocationListener(this));

        if (isChecked) {
            // followDevice is set before updates start, so the first fix's line drawing receives
            // true.
            this.activity.followDevice = true;
            ((BaiduLocator) locator).startLocation();
        } else {
            this.activity.distanceText.setVisibility(View.GONE);
            ((BaiduLocator) locator).stopLocation();
            this.activity.resetMapZoom();
            DeviceInfo deviceInfo;
            DeviceInfo deviceInfo1 = new DeviceInfo();//构建一个默认查询
            deviceInfo = (DeviceInfo) StorageManager.getInstance(this.activity.getActivity()).getUserDeviceStore().findFirst(deviceInfo1);
            // With no stored device the map stays at the zoom set by resetMapZoom.
            if (deviceInfo == null) {
                return;
            }
            this.activity.scaleZoom("15");
            this.activity.showDeviceLocation(deviceInfo, true);

        }
    }

}
