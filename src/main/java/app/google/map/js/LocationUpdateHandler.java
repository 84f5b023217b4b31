/*
 * Turns each phone location fix into a line and a distance readout between the user and the first
 * stored device. The fix's coordinates are transformed and a green line is drawn. The map selector
 * then computes the distance, and the formatted text is shown in the fragment's distance view.
 */
package app.google.map.js;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.common.geo.CoordinateTransform;
import app.cache.store.DeviceInfoKeyBuilder;
import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;
import util.StringUtils;

public class LocationUpdateHandler implements LocationCallback {
    /**
     * 地图点切换监听器
     */
    public final LocationSwitchListener switchListener;

    public LocationUpdateHandler(LocationSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onLocation(Location location) {
        // Fixes that arrive after the fragment is detached, or when no device is stored, are
        // ignored.
        if (!switchListener.fragment.isAdded()) {
            return;
        }
        DeviceInfo info = ((DeviceInfoKeyBuilder<DeviceInfo>) StringUtils.getDao(switchListener.fragment)).findFirst(new DeviceInfo());
        if (info == null) {
            return;
        }
        Coodinate coodinate=CoordinateTransform.transform(location.getLatitude(),location.getLongitude());
        // The location object itself is overwritten, so every later step uses the transformed
        // coordinates.
        location.setLatitude(coodinate.latitude);
        location.setLongitude(coodinate.longitude);
        // The follow flag is passed to the draw call and then cleared, so only the first fix after
        // switching on passes true.
        switchListener.fragment.drawDistanceLine(location.getLatitude(), location.getLongitude(), info.getLat(), info.getLng(), Color.GREEN, GoogleJsIndexFrag.isFollowEnabled(switchListener.fragment));
        GoogleJsIndexFrag.setFollowEnabled(switchListener.fragment, false);
        double distance = MapSelector.getInstance().calcDistance(location.getLatitude(),location.getLongitude(), info.getLat(), info.getLng());
        String res = null;
        // Over 1000 the value is shown in km, rounded half up to two places, e.g. 1234.567 gives
        // 1.23km; 1000 or less is shown in whole metres, e.g. 456.7 gives 457m.
        if (distance > 1000) {
            res = new DecimalFormat("######0.00").format(new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "km";
        } else {
            res = new DecimalFormat("##0").format(distance) + "m";
        }
        GoogleJsIndexFrag.getDistanceTextView(switchListener.fragment).setText(String.format(switchListener.fragment.getString(R.string.com_distance_between_two_places), res));
        GoogleJsIndexFrag.getDistanceTextView(switchListener.fragment).setVisibility(View.VISIBLE);
    }
}
