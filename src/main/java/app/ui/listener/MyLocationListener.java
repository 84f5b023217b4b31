/*
 * While the fragment is attached, sets the user's location data on the map and animates the camera
 * to that point. Unlike DistanceLocationListener, it draws no line and needs no stored device.
 */
package app.ui.listener;

import android.location.Location;

import f.e.a.j.a.callback.LocationCallback;
import app.map.device.DeviceOverlayManager;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;

public class MyLocationListener implements LocationCallback {

    public final ShowMoreDeviceFrag frag;

    public MyLocationListener(ShowMoreDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onLocation(Location location) {
        // Fixes that arrive after the fragment is detached are dropped before any map access.
        if (!this.frag.isAdded())
            return;
        ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).toBaiduLocation(location);
        ShowMoreDeviceFrag.getMapView(this.frag).getMap().setMyLocationEnabled(true);
        // The marker direction is always 100, whatever bearing the fix carries.
        MyLocationData myLocData = new MyLocationData.Builder().direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        ShowMoreDeviceFrag.getMapView(this.frag).getMap().setMyLocationData(myLocData);
        ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).animateToPoint(myLocData.latitude, myLocData.longitude);
    }
}
