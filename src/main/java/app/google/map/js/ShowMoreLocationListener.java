/*
 * Measures and draws the distance from the phone to the stored device while the distance toggle is
 * on. Each fix is dropped if the fragment is detached or no device is stored. Otherwise its
 * coordinates are converted in place, a green line is drawn to the device, and the distance is
 * shown as text in metres or kilometres.
 */
package app.google.map.js;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.common.geo.CoordinateTransform;
import app.db.dao.BaseDao;
import f.e.a.j.a.callback.LocationCallback;
import app.device.poll.MapSelector;
import util.StringUtils;

public class ShowMoreLocationListener implements LocationCallback {

    /**
     * Enclosing class.
     */
    public final ShowMoreTrackToggleListener owner;

    /**
     * Constructor.
     *
     * @param owner owner
     */
    public ShowMoreLocationListener(final ShowMoreTrackToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(final Location loc) {
        // Fixes can still arrive after the fragment is detached; returning early keeps the
        // fragment's views and strings from being used without a host.
        if (!owner.frag.isAdded()) {
            return;
        }

        BaseDao deviceInfoDao = (BaseDao) StringUtils.getDao(owner.frag);
        // The selected device is the first stored DeviceInfo, so with nothing stored no line or
        // text is produced.
        DeviceInfo qSelectDevice = (DeviceInfo) deviceInfoDao.findFirst(new DeviceInfo());
        if (null == qSelectDevice) {
            return;
        }
        // The phone fix is converted before drawing and measuring, and the converted values also
        // overwrite loc.
        Coodinate coodinate = CoordinateTransform
                .transform(loc.getLatitude(), loc.getLongitude());
        loc.setLatitude(coodinate.latitude);
        loc.setLongitude(coodinate.longitude);

        owner.frag.drawDistanceLine(loc.getLatitude(), loc.getLongitude(), qSelectDevice.getLat(),
                qSelectDevice.getLng(), Color.GREEN, owner.frag.mapReady);
        // The owner sets mapReady to true when the toggle turns on, so only the first fix after
        // that passes true to drawDistanceLine; later fixes pass false.
        owner.frag.mapReady = false;
        // // 获取两点之间距离
        double distance = MapSelector.getInstance().calcDistance(loc.getLatitude(),
                loc.getLongitude(), qSelectDevice.getLat(), qSelectDevice.getLng());
        String rightInfoText;
        // The distance is treated as metres: exactly 1000 stays in metres, and only larger values
        // switch to km.
        if (distance > 1000) {
            DecimalFormat format = new DecimalFormat("######0.00");
            // setScale(2, 4) uses ROUND_HALF_UP: 1234.5 m becomes 1.2345 and then 1.23, shown as
            // "1.23km".
            String format2 = format
                    .format(new BigDecimal(distance / 1000).setScale(2, 4).doubleValue());
            rightInfoText = format2 + "km";
        } else {
            // DecimalFormat rounds half-even to whole metres, so 999.6 shows as "1000m" even
            // though it took this branch.
            rightInfoText = new DecimalFormat("##0").format(distance) + "m";
        }

        owner.frag.distanceText
                .setText(String.format(owner.frag.getString(R.string.com_distance_between_two_places),
                        rightInfoText));
        // The text is made visible on each fix; turning the toggle off hides it again.
        owner.frag.distanceText.setVisibility(View.VISIBLE);
    }
}
