/*
 * Runs on each location update while personal locating is on. It sets the user's location data on
 * the map and draws a green line from the user to the first stored device. It also shows the
 * distance between the two in the fragment's distance label. LocationToggleListener sets the
 * first-locate flag when the switch turns on; the flag is passed to showLine and then cleared, so
 * only the first fix after each enable passes true.
 */
package app.ui.listener;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;
import app.map.device.DeviceOverlayManager;
import util.StringUtils;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DistanceLocationListener implements LocationCallback {

    public final LocationToggleListener owner;

    public DistanceLocationListener(LocationToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLocation(Location location) {
        // 仅在 Fragment 已附加时处理
        if (!this.owner.frag.isAdded())
            return;
        // 获取最新设备信息
        DeviceInfo info = (DeviceInfo) StringUtils.getDao(this.owner.frag).findFirst(new DeviceInfo());
        // Without a stored device there is no line or distance to show, so the whole update is
        // dropped, including the location marker.
        if (info == null) return;

        //转换成百度坐标
        ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.owner.frag).getMapDelegate()).toBaiduLocation(location);
        ShowMoreDeviceFrag.getMapView(this.owner.frag).getMap().setMyLocationEnabled(true);

        //定位我的位置
        MyLocationData myLocData = new MyLocationData.Builder().direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        ShowMoreDeviceFrag.getMapView(this.owner.frag).getMap().setMyLocationData(myLocData);

        //画线连接个人位置与设备
        ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.owner.frag).getMapDelegate()).showLine(myLocData.latitude, myLocData.longitude, info.getLat(), info.getLng(), ShowMoreDeviceFrag.getMapView(this.owner.frag).getMap(), Color.GREEN, ShowMoreDeviceFrag.isFirstLocate(this.owner.frag));
        // Cleared right after the first line is drawn, so every later fix passes false to
        // showLine.
        ShowMoreDeviceFrag.setFirstLocate(this.owner.frag, false);

        //计算距离
        double currentDistance = MapSelector.getInstance().calcDistance(location.getLatitude(), location.getLongitude(), info.getLat(), info.getLng());
        String unit;
        String currentDistanceStr;
        // Distances above 1000 are shown in kilometres with two decimals, so 2345.6 becomes
        // 2.35km. Values of 1000 or less are shown as whole metres, so 856.7 becomes 857m and
        // exactly 1000 shows as 1000m.
        if (currentDistance > 1000) {
            unit = "km";
            // The BigDecimal rounds HALF_UP before DecimalFormat sees the value, so 2.3456 is
            // already 2.35 and the format's own default HALF_EVEN rounding never changes the
            // digits.
            BigDecimal bd = new BigDecimal(currentDistance / 1000);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            DecimalFormat df = new DecimalFormat("######0.00");
            currentDistanceStr = df.format(bd.doubleValue()) + unit;
        }
        else {
            unit = "m";
            // This branch relies on DecimalFormat's default HALF_EVEN rounding, so 12.5 shows as
            // 12m while 13.5 shows as 14m.
            DecimalFormat df = new DecimalFormat("##0");
            currentDistanceStr = df.format(currentDistance) + unit;
        }
        // The formatted distance fills the placeholder of the com_distance_between_two_places
        // string, and the label is made visible because switching locating off hides it.
        ShowMoreDeviceFrag.getDistanceView(this.owner.frag).setText(String.format(this.owner.frag.getString(R.string.com_distance_between_two_places), currentDistanceStr));
        ShowMoreDeviceFrag.getDistanceView(this.owner.frag).setVisibility(View.VISIBLE);
    }
}
