/*
 * Starts navigation in one of three external map apps by building a navigation URI and launching a
 * VIEW intent. It also holds the popup and buttons that the click listeners use. startActivity
 * throws when no installed app handles the intent; the click listeners catch that and show a
 * not-installed message.
 */
package app.device.poll;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class NaviLauncher {

    /**
     * PopupResetListener sets this to null when the popup is dismissed.
     */
    public PopupWindow popup;

    public Button baiduButton;

    public Button gaodeButton;

    public Button tencentButton;

    public Button cancelButton;

    public static void navigateTencent(Context context, String name, double latitude, double longitude) {
        // The name and coordinates are concatenated into the URI as they are.
        Intent so = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + name + "&tocoord=" + latitude + "," + longitude + "&policy=0&referer=appName&coord_type=1"));
        context.startActivity(so);
    }

    public void navigateBaidu(Context context, String name, double latitude, double longitude) {
        // Converts the GPS coordinate with the Baidu SDK converter, so the URI carries the
        // converted point rather than the raw GPS one.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标点
        converter.coord(new LatLng(latitude, longitude));
        LatLng desLatLng = converter.convert();
        Intent gotoMap = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location=" + desLatLng.latitude + "," + desLatLng.longitude + "&destination=" + name + "&mode=driving"));
        context.startActivity(gotoMap);
    }

    public void navigateGaode(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append(sourceApplication);
        // poiname is appended only when it is non-empty; lat, lon, dev and style are always
        // appended as given.
        if (!TextUtils.isEmpty(poiname)) {
            stringBuffer.append("&poiname=").append(poiname);
        }
        stringBuffer.append("&lat=").append(lat)
                .append("&lon=").append(lon)
                .append("&dev=").append(dev)
                .append("&style=").append(style);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        // setPackage limits the intent to that one app, so no chooser appears; if the app is
        // absent, startActivity throws.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
