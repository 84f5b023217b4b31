/*
 * Turns taps on the map and on points of interest into a circle drawn at the tapped spot with the
 * owner's current radius, then reports the same coordinates to an optional location callback.
 */
package app.map.device;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

import app.callback2.LocationCallback;

public class MapClickListener implements BaiduMap.OnMapClickListener {
    private final DeviceOverlayManager owner;
    private final LocationCallback callback;

    public MapClickListener(DeviceOverlayManager owner, LocationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMapClick(LatLng point) {
        owner.showCircle(point.latitude, point.longitude, owner.circleRadius);
        // The callback may be null; the circle is drawn either way.
        if (callback != null) {
            callback.onLocation(point.latitude, point.longitude);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        LatLng point = poi.getPosition();
        owner.showCircle(point.latitude, point.longitude, owner.circleRadius);
        if (callback != null) {
            callback.onLocation(point.latitude, point.longitude);
        }
        // POI clicks return false after the same handling as a plain map tap.
        return false;
    }
}
