/*
 * Holds the app-wide choice between a Baidu and a Google map type in static state, and shows a
 * picker for switching it. initMapType picks a default from the login language code and lets a
 * saved "mapType" preference override it. showMapPicker opens a bottom popup preselected from the
 * current type, dims the window while the popup shows and restores full opacity when it is
 * dismissed. MapTypeSelectListener writes the picked type back to mapType and to the same
 * preference. calcDistance is a standalone great-circle distance helper.
 */
package app.device.poll;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.picker.bridge.PickerContentHelper;
import com.calrolix.ffb.libbasemap.R;
import com.calrolix.ffb.libbasemap.entity.MapSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选择
 */
public class MapSelector {

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static MapSelector instance;
    public static String googleType = "GOOGLE";
    public static String baiduType = "BAIDU";

    /**
     * Current map type. It is set by initMapType and by the picker's selection listener, and
     * showMapPicker reads it to choose the preselected row.
     */
    public static String mapType = googleType;
    public static MapSwitchListener switchListener;
    public static boolean isOffline = false;
    public static boolean isLoaded = false;
    public static boolean isShowing = false;
    public static boolean isEnabled = false;
    //地球半径
    public static double EARTH_RADIUS = 6.3706935E06;
    /**
     * Row preselected in the picker: 0 for the Baidu entry and 1 for the Google entry, matching
     * the ids given to the two MapSource rows.
     */
    public int mapIndex = 0;

    public static void dimWindow(MapSelector selector, float alpha, Activity activity) {
        selector.setWindowAlpha(alpha, activity);
    }

    public static String initMapType(Context context) {
        String region = app.login.LoginHelper.getLanguageCode(context);
        // Only the code "cn" selects the Baidu type; every other code gets the Google type.
        if (region.equals("cn")) {
            mapType = baiduType;
        } else {
            mapType = googleType;
        }
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
        String tempType = sp.getString("mapType", "");
        // A non-empty saved value overrides the language default; an empty or missing value leaves
        // the default in place.
        if (!TextUtils.isEmpty(tempType)) {
            mapType = tempType;
        }

        // Returns the language code, not the chosen map type.
        return region;
    }

    public static MapSelector getInstance() {
        if (instance == null) {
            instance = new MapSelector();
        }
        return instance;
    }

    //半正矢公式计算两点距离
    public static double calcDistance(double lat1, double lng1, double lat2, double lng2) {
        // Degrees are converted to radians before the haversine terms. For (0,0) to (0,1), h is
        // about 7.6e-5, s is about 0.017453 and the result is about 111,190 in the unit of
        // EARTH_RADIUS.
        double radLat1 = lat1 * 0.017453292519943295;
        double radLat2 = lat2 * 0.017453292519943295;
        double a = Math.pow(Math.sin((radLat2 - radLat1) / 2), 2);
        double h = Math.pow(Math.sin((lng2 * 0.017453292519943295 - lng1 * 0.017453292519943295) / 2), 2) * (Math.cos(radLat2) * Math.cos(radLat1)) + a;
        double s = Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2;
        return EARTH_RADIUS * s;
    }

    public void showMapPicker(final Activity activity, final MapSelectCallback callback) {
        // Any other mapType value leaves mapIndex as it was after the previous call.
        if (mapType.equals(baiduType)) {
            mapIndex = 0;
        } else if (mapType.equals(googleType)) {
            mapIndex = 1;
        }

        PickerContentHelper.ContentSelectedCallback listener = new MapTypeSelectListener(this, callback);
        List[] contents;

        //单选
        List<MapSource> sources = new ArrayList<>();
        //百度地图
        MapSource baiduSource = new MapSource(activity.getString(R.string.baidu_maps));
        baiduSource.id = "0";
        baiduSource.mapType = baiduType;
        sources.add(baiduSource);
        //谷歌地图
        MapSource googleSource = new MapSource(activity.getString(R.string.google_maps));
        googleSource.id = "1";
        googleSource.mapType = googleType;
        sources.add(googleSource);

        contents = new List[1];
        contents[0] = sources;

        // The popup is shown first; the dismiss listener added afterwards resets alpha to 1, so
        // the dimming lasts only while the popup is open.
        PopupWindow popupWindow = PickerContentHelper.show(activity, mapIndex, listener, contents);
        setWindowAlpha(0.5f, activity);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, activity));
    }

    public final void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    //地图切换监听
    public interface MapSwitchListener {
    }

    public interface MapSelectCallback {
    }
}
