/*
 * On each location fix while tracking, draws a green line from the user's position to the first
 * stored device and shows the distance between them. TrackSwitchListener creates this callback and
 * sets the activity's firstDraw flag before starting location. The flag is passed to showLine and
 * then cleared, so only the first fix after switching on passes true. When no device is stored,
 * the fix is ignored.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.location.Location;
import android.view.View;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import app.map.device.DeviceOverlayManager;
import f.e.a.j.a.callback.LocationCallback;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.view.act.TrackAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.math.BigDecimal;

public class TrackLocationUpdateCallback implements LocationCallback{
    /**
     * owner  The parent switch listener.
     */
    public final TrackSwitchListener owner;

    public TrackLocationUpdateCallback(TrackSwitchListener owner){
        this.owner = owner;
    }

    @Override
    public void onLocation(Location la){
        CrudDao<DeviceInfo> deviceStore = StorageManager.getInstance(owner.activity.getActivity()).getUserDeviceStore();
        DeviceInfo conditionModel = new DeviceInfo();

        DeviceInfo deviceInfo = (DeviceInfo)deviceStore.findFirst(conditionModel);

        if(deviceInfo == null){
            return;
        }

        // Used only for the metre case; "##0" prints no decimals, so 850.4 gives "850".
        java.text.DecimalFormat df = new java.text.DecimalFormat("##0");
        //定位数据
        ((DeviceOverlayManager)owner.activity.mapHelper.getMapDelegate())
                .toBaiduLocation(la);
        owner.activity.mapView.getMap().setMyLocationEnabled(true);

        MyLocationData locData = new MyLocationData.Builder()
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(la.getLatitude())
                .longitude(la.getLongitude()).build();

        owner.activity.mapView.getMap().setMyLocationData(locData);


        //绘制两个经纬度的曲线
        ((DeviceOverlayManager)owner.activity.mapHelper.getMapDelegate())
                .showLine(

                        locData.latitude,
                        locData.longitude,
                        deviceInfo.getLat(),
                        deviceInfo.getLng(),
                        owner.activity.mapView.getMap(),
                        Color.GREEN,
                        owner.activity.firstDraw
                );
        owner.activity.firstDraw = false;

        MapSelector.getInstance();
        double distance = MapSelector.calcDistance(
                la.getLatitude(),
                la.getLongitude(),
                deviceInfo.getLat(),
                deviceInfo.getLng()
        );
        String dis = "";
        // Values over 1000 are treated as metres and shown in km, rounded half up to two places.
        // For example, 2345.678 becomes 2.345678, then 2.35, then "2.35km"; exactly 1000 stays
        // "1000m".
        if(distance > 1000){
            distance = distance / 1000;
            java.text.DecimalFormat dfv = new java.text.DecimalFormat("######0.00");
            BigDecimal b   =   new   BigDecimal(distance);
            double distance_1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            dis = dfv.format(distance_1) + "km";

        } else{
            dis = df.format(distance) + "m";
        }
        // The formatted distance fills the resource string and the label is made visible;
        // TrackSwitchListener hides it again when tracking is switched off.
        owner.activity.distanceText.setText(String.format(owner.activity.getString(R.string.com_distance_between_two_places), dis));
        owner.activity.distanceText.setVisibility(View.VISIBLE);

    }
}
