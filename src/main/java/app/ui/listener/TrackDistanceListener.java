/*
 * Handles the user's location updates while distance tracking is on, as started by
 * TrackToggleListener. Each update reads the first DeviceInfo from the fragment's database and
 * shows the location as the my-location dot. It draws a green line from there to the device and
 * writes the distance into the distance view in meters or kilometers. Updates that arrive while
 * the fragment is detached, or when no device is stored, change nothing.
 */
package app.ui.listener;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.frag.TrackFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;
import app.device.poll.MapSelector;
import util.StringUtils;
import app.db.crud.CrudDao;
import f.e.a.j.a.callback.LocationCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TrackDistanceListener implements LocationCallback {
    public final TrackToggleListener owner;

    public TrackDistanceListener(TrackToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(Location location) {
        // Fragment views and resources are touched only while the fragment is added.
        if (owner.trackFrag.isAdded()) {
            CrudDao dao = StringUtils.getDao(owner.trackFrag);
            DeviceInfo deviceInfo = (DeviceInfo) dao.findFirst(new DeviceInfo());
            if (deviceInfo == null) {
                return;
            }
            ((DeviceOverlayManager) TrackFrag.getMapHelper(owner.trackFrag).getMapDelegate()).toBaiduLocation(location);
            TrackFrag.getMapView(owner.trackFrag).getMap().setMyLocationEnabled(true);
            MyLocationData data = new MyLocationData.Builder()
                    .direction(100.0f)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            TrackFrag.getMapView(owner.trackFrag).getMap().setMyLocationData(data);
            OverlayCallback callback = TrackFrag.getMapHelper(owner.trackFrag).getMapDelegate();
            double latitude = data.latitude;
            double longitude = data.longitude;
            double lat = deviceInfo.getLat();
            double lng = deviceInfo.getLng();
            BaiduMap map = TrackFrag.getMapView(owner.trackFrag).getMap();
            // isFirst is read before it is cleared, so showLine gets true only on the first update
            // after the toggle set the flag.
            boolean isFirst = TrackFrag.isFirstLocate(owner.trackFrag);
            
            ((DeviceOverlayManager) callback).showLine(latitude, longitude, lat, lng, map, Color.GREEN, isFirst);
            TrackFrag.setFirstLocate(owner.trackFrag, false);
            
            // The distance comes back in meters; the branch below picks the unit.
            double distance = MapSelector.getInstance().calcDistance(location.getLatitude(), location.getLongitude(), deviceInfo.getLat(), deviceInfo.getLng());
            
            String distanceStr;
            // For example, 2345.678 m becomes 2.35 after HALF_UP rounding and shows as "2.35km".
            // Exactly 1000 m stays in meters and shows as "1000m".
            if (distance > 1000.0) {
                distance = new BigDecimal(distance / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                distanceStr = new DecimalFormat("######0.00").format(distance) + "km";
            } else {
                // The ##0 pattern rounds to whole meters, so 512.6 shows as "513m".
                distanceStr = new DecimalFormat("##0").format(distance) + "m";
            }
            
            TrackFrag.getDistanceView(owner.trackFrag).setText(String.format(
                    owner.trackFrag.getString(R.string.com_distance_between_two_places), distanceStr));
            TrackFrag.getDistanceView(owner.trackFrag).setVisibility(View.VISIBLE);
        }
    }
}
