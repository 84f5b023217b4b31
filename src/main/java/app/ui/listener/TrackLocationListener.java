/*
 * Keeps the track screen centered on the user. On each location update, while the fragment is
 * added, it shows the location as the my-location dot with a fixed heading. It then animates the
 * map to that point through the DeviceOverlayManager delegate. Unlike TrackDistanceListener, it
 * needs no stored device and draws no line.
 */
package app.ui.listener;

import android.location.Location;

import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.frag.TrackFrag;
import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;
import f.e.a.j.a.callback.LocationCallback;

public class TrackLocationListener implements LocationCallback {
    public final TrackFrag trackFrag;

    public TrackLocationListener(TrackFrag fragment) {
        this.trackFrag = fragment;
    }

    @Override
    public void onLocation(Location location) {
        if (trackFrag.isAdded()) {
            ((DeviceOverlayManager) TrackFrag.getMapHelper(trackFrag).getMapDelegate()).toBaiduLocation(location);
            // My-location display is switched on before the data is set, on every update.
            TrackFrag.getMapView(trackFrag).getMap().setMyLocationEnabled(true);
            MyLocationData data = new MyLocationData.Builder()
                    .direction(100.0f)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            TrackFrag.getMapView(trackFrag).getMap().setMyLocationData(data);
            OverlayCallback callback = TrackFrag.getMapHelper(trackFrag).getMapDelegate();
            double latitude = data.latitude;
            double longitude = data.longitude;
            
            ((DeviceOverlayManager) callback).animateToPoint(latitude, longitude);
        }
    }
}
