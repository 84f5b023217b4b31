/*
 * Location callback used while distance tracking is on. For each phone fix it reads the first
 * device from the user device store and converts the fix with CoordinateTransform. It then draws a
 * green line from phone to device on the activity's map and shows their distance in distanceText.
 * The activity's followDevice flag goes to the line drawing and is then cleared, so only the first
 * fix after the flag is set receives true.
 */
package app.torlavio.bridge;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.cache.store.StorageManager;
import app.common.geo.CoordinateTransform;
import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;

public class TrackLocationListener implements LocationCallback {
    public final TrackToggleListener parent;

    public TrackLocationListener(TrackToggleListener parent) {

        this.parent = parent;
    }

    @Override
    public void onLocation(Location location) {
        DeviceInfo deviceInfo;
        DeviceInfo deviceInfo1 = new DeviceInfo();//构建一个默认查询
        deviceInfo = (DeviceInfo) StorageManager.getInstance(this.parent.activity.getActivity()).getUserDeviceStore().findFirst(deviceInfo1);
        // With no stored device there is no second endpoint, so the fix is ignored and nothing is
        // drawn.
        if (deviceInfo == null) {
            return;
        }
        Coodinate co = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
        // The converted coordinates are written back into the Location, so the line and the
        // distance both use them.
        location.setLatitude(co.latitude);
        location.setLongitude(co.longitude);
        this.parent.activity.drawDistanceLine(location.getLatitude(),
                location.getLongitude(),
                deviceInfo.getLat(),
                deviceInfo.getLng(),
                Color.GREEN, this.parent.activity.followDevice);

        this.parent.activity.followDevice = false;
        double d = MapSelector.getInstance().calcDistance(location.getLatitude(),
                location.getLongitude(),
                deviceInfo.getLat(),
                deviceInfo.getLng());

        String distance;
        // d is taken as metres. Above 1000 it shows as km rounded half-up to two places, e.g.
        // 1234.5 becomes 1.2345 and then "1.23km". Otherwise it shows as whole metres, e.g. 350.4
        // becomes "350m", and exactly 1000 gives "1000m".
        if (d > 1000) {
            DecimalFormat df = new DecimalFormat("######0.00");
            BigDecimal bb = new BigDecimal(d / 1000).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            distance = df.format(bb.doubleValue()) + "km";
        } else {
            DecimalFormat df = new DecimalFormat("##0");
            distance = df.format(d) + "m";
        }

        this.parent.activity.distanceText.setText(String.format(this.parent.activity.getString(R.string.com_distance_between_two_places), distance));
        this.parent.activity.distanceText.setVisibility(View.VISIBLE);

    }
}
