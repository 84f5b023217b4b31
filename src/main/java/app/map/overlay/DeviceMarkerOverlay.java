/*
 * Turns a list of devices into map markers, one per non-null device, and routes marker clicks back
 * to onDeviceClick. Each marker carries its device's list position. The icon comes from an event
 * name found in the device's history text, with a fixed default icon if creating the event icon
 * throws.
 */
package app.map.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceMarkerOverlay extends BaseOverlay {

    //设备列表
    public List<DeviceInfo> devices = null;

    public DeviceMarkerOverlay(BaiduMap map) {
        super(map);
    }

    //需由子类重写
    public boolean onDeviceClick(int index) {
        // throw null raises a NullPointerException, so a click that reaches an instance without an
        // override fails.
        throw null;
    }

    @Override
    public final List<OverlayOptions> buildOptions() {
        if (devices != null && devices.size() > 0) {
            // A new local list is returned; the inherited options field is not filled here.
            List<OverlayOptions> options = new ArrayList<OverlayOptions>();

            for (int i = 0; i < devices.size(); i++) {
                DeviceInfo info = devices.get(i);
                if (info != null) {
                    Bundle bundle = new Bundle();
                    // The index is the position in devices, so skipped null entries leave gaps:
                    // [a, null, c] gives markers with indexes 0 and 2.
                    bundle.putInt("index", i);
                    LatLng latLng = new LatLng(info.getLat(), info.getLng());

                    // Takes the text after the first "event#" up to the next '|'. For example, "x
                    // event#alarm|y" gives "alarm" and the icon asset "events/alarm.png"; without
                    // "event#" the name stays empty.
                    String[] ar = info.getHistoryOtherMsg().split("event#");
                    String event = "";
                    if (ar.length > 1) {
                        event = ar[1].split("\\|")[0];
                    }

                    try {
                        options.add(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("events/" + event + ".png"))
                                .extraInfo(bundle).zIndex(1).position(latLng)
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                        options.add(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark1.png"))
                                .extraInfo(bundle).zIndex(1).position(latLng)
                        );
                    }
                }
            }

            return options;
        } else {
            return null;
        }
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Only markers held in overlays are handled; any other marker returns false at once.
        if (!super.overlays.contains(marker)) {
            return false;
        }

        boolean result = false;

        // A marker without extra info returns false without calling onDeviceClick.
        if (marker.getExtraInfo() != null) {
            result = onDeviceClick(marker.getExtraInfo().getInt("index"));
        }

        return result;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
