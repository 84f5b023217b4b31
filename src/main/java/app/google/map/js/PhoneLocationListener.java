/*
 * Location callback that converts each phone fix with CoordinateTransform and sends it to the
 * fragment's map as a "PhoneLoc" marker, using the map type held in MapSelector.mapType at that
 * moment.
 */
package app.google.map.js;

import android.location.Location;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;

import app.common.geo.CoordinateTransform;
import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;

/**
 * 转换手机位置坐标后发送给页面
 */
public class PhoneLocationListener implements LocationCallback {
    public final GoogleJsShowMoreDeviceFrag frag;

    public PhoneLocationListener(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag) {

        this.frag = googleJsShowMoreDeviceFrag;
    }

    @Override
    public void onLocation(Location location) {
        // Fixes that arrive after the fragment is detached are dropped before any conversion or
        // page call.
        if (!this.frag.isAdded()) return;

        Coodinate co = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
        // The incoming Location is overwritten in place with the converted coordinates before it
        // is sent.
        location.setLatitude(co.latitude);
        location.setLongitude(co.longitude);
        this.frag.sendLocationMarker(location, "PhoneLoc", MapSelector.mapType);
    }
}
