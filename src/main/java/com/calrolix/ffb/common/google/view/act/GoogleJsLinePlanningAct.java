/*
 * Shows the phone's location together with the user's device on a map page hosted in a
 * BridgeWebView, for route planning. initView sets up the WebView, takes the first stored device
 * record from the user device store and the phone Location passed in the intent, overlays a
 * progress bar, installs the page clients and the "mobileTerminalCallback" handler, and then loads
 * MapInfoBuilder.MAP_URL. sendLinePlanning needs both the location and the device; it hides the
 * address view and pushes a "LinePlanning" JSON carrying both positions to the page through
 * "javascriptHandler". onLocation converts a fresh phone fix and passes a "GetLocationCallBack"
 * JSON to the MessageCallback stored through setCallback, if one is set.
 */
package com.calrolix.ffb.common.google.view.act;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.google.web.LinePlanningWebViewClient;
import app.google.web.LinePlanningChromeClient;
import app.google.web.GetLocationHandler;
import app.google.web.AddrModuleHandler;
import app.map.info.MapInfoBuilder;
import app.web.bridge.MessageCallback;
import app.common.DebugLog;
import app.common.geo.CoordinateTransform;
import app.device.poll.MapSelector;
import app.cache.store.StorageManager;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.LocatorFactory;
import app.db.crud.CrudDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：轨迹规划弹窗(主要用于显示手机位置点)
 * Actions through the javascript local jsb
 */
public class GoogleJsLinePlanningAct extends BaseAct implements LocationCallback {
    public BridgeWebView webView;
    private WebView childView;
    /**
     * The phone position read from the intent extra "location"; it is null when the extra is
     * absent, and sendLinePlanning then sends nothing.
     */
    public Location location;
    public DeviceInfo deviceInfo;
    public ProgressBar progressBar;
    public TextView addrView;
    /**
     * Receiver for location results, set through setCallback; onLocation skips delivery while it
     * is null.
     */
    public MessageCallback callback;

    public static BridgeWebView getWebView(GoogleJsLinePlanningAct act) {
        return act.webView;
    }

    public static ProgressBar getProgressBar(GoogleJsLinePlanningAct act) {
        return act.progressBar;
    }

    public static Location getLocation(GoogleJsLinePlanningAct act) {
        return act.location;
    }

    public static DeviceInfo getDeviceInfo(GoogleJsLinePlanningAct act) {
        return act.deviceInfo;
    }

    /**
     * Forwards to sendLinePlanning, which returns early if either argument is null.
     */
    public static void sendLinePlanningFor(GoogleJsLinePlanningAct act, Location location, DeviceInfo deviceInfo) {
        act.sendLinePlanning(location, deviceInfo);
    }

    /**
     * Stores the callback and returns it unchanged.
     */
    public static MessageCallback setCallback(GoogleJsLinePlanningAct act, MessageCallback callback) {
        act.callback = callback;
        return callback;
    }

    public static void parseAddrFor(GoogleJsLinePlanningAct act, JSONArray jsonArray) throws JSONException {
        act.parseAddr(jsonArray);
    }

    @Override
    public void initView() {
        // Both views are looked up in the layout that initContentView adds with addBottomView.
        addrView = (TextView) findView(R.id.tv_addr);
        webView = (BridgeWebView) findView(R.id.bwv_line_planning);

        setTitle2(getString(R.string.com_line_planning));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the map page load from the network rather than the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        // The page's geolocation permission database is kept in the app's private files directory.
        webSettings.setGeolocationDatabasePath(this.getFilesDir().getPath());
        webSettings.setAppCacheEnabled(true);
        //Enable database
        webSettings.setDatabaseEnabled(true);
        // Enable DOM storage API
        webSettings.setDomStorageEnabled(true);

        /*---- location start ----*/
        LocatorFactory locatorFactory = LocatorFactory.Holder.INSTANCE;
        /*---- location end ----*/

        // 使用数据库
        CrudDao crudDao = StorageManager.getInstance(getActivity()).getUserDeviceStore();
        // An empty DeviceInfo serves as the query template, so findFirst returns the first stored
        // device record, or whatever the store yields when there is none.
        DeviceInfo info = new DeviceInfo();
        deviceInfo = (DeviceInfo) crudDao.findFirst(info);

        location = getIntent().getParcelableExtra("location");
        // Width -1 (MATCH_PARENT), height 7 pixels, placed at x=0, y=0 inside the WebView, which
        // is an AbsoluteLayout.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 7, 0, 0));
        Drawable drawable = getActivity().getResources().getDrawable(com.calrolix.ffb.cmd.R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // Adding the bar as a child of the WebView lets removeAllViews in onDestroy clear it.
        webView.addView(progressBar);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new LinePlanningWebViewClient(this, webView));

        childView = new WebView(getActivity());
        // The chrome client receives a second, unattached WebView; onDestroy destroys it on its
        // own.
        webView.setWebChromeClient(new LinePlanningChromeClient(this, childView));

        // Page calls to "mobileTerminalCallback" go to GetLocationHandler, which holds this
        // activity.
        webView.registerHandler("mobileTerminalCallback", new GetLocationHandler(this));

        // The page is loaded only after the clients and the handler are installed, so its first
        // callbacks reach them.
        webView.loadUrl(MapInfoBuilder.MAP_URL);

    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        addBottomView(R.layout.act_goolgejs_line_planning);
    }

    @Override
    public void onTitleClick(int tag) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // The WebView is detached, cleared of children and destroyed, then the child WebView is
        // destroyed, and super.onDestroy runs last.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (childView != null) {
            childView.destroy();
            childView = null;
        }
        super.onDestroy();
    }

    public final void sendLinePlanning(Location location, DeviceInfo deviceInfo) {
        // Both the phone position and the device position are needed to draw the plan, so either
        // one missing means no message.
        if (location == null) {
            return;
        }
        if (deviceInfo == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject();
            // Resulting shape: {"moduleName":"LinePlanning","data":[{mapType, locLatitude,
            // locLongitude, latitude, longitude, icon, center, msg, address}]} with a single item.
            object.put("moduleName", "LinePlanning");

            JSONArray array = new JSONArray();
            JSONObject itemObject = new JSONObject();
            itemObject.put("mapType", MapSelector.mapType);
            // 轨迹规划不需要地址
            hideAddr(deviceInfo.getLat(), deviceInfo.getLng());
            // Every coordinate is sent as a string, e.g. phone 22.5/113.9 gives
            // "locLatitude":"22.5" and "locLongitude":"113.9", and the device position goes into
            // latitude/longitude the same way.
            itemObject.put("locLatitude", location.getLatitude() + "");
            itemObject.put("locLongitude", location.getLongitude() + "");
            itemObject.put("latitude", deviceInfo.getLat() + "");
            itemObject.put("longitude", deviceInfo.getLng() + "");
            // When MapSelector.isOffline is set the device's own icon type is sent; otherwise the
            // fixed name "im_device_loc" is used.
            if(MapSelector.isOffline){
                itemObject.put("icon", deviceInfo.getIconType());
            }else{
                itemObject.put("icon", "im_device_loc");
            }
            itemObject.put("center", true);
            // The popup text is built by MapInfoBuilder from the device record.
            itemObject.put("msg", MapInfoBuilder.getInstance(getActivity()).buildDescription(getActivity(), deviceInfo));
            itemObject.put("address", "");
            array.put(itemObject);
            object.put("data", array);
            String json_Out = object.toString();

            // The page's reply is handled by AddrModuleHandler bound to this activity.
            webView.callHandler("javascriptHandler", json_Out, new AddrModuleHandler(this));
        } catch (JSONException e) {
            // A JSON failure is only printed, and nothing is sent to the page.
            e.printStackTrace();
        }
    }

    /**
     * An empty array does nothing; otherwise a first element without "addr" makes getString throw
     * JSONException to the caller.
     */
    public final void parseAddr(JSONArray jsonArray) throws JSONException {
        int length = jsonArray.length();
        if(length > 0 && length > 0) {
            JSONObject jo = jsonArray.getJSONObject(0);
            String addr = jo.getString("addr");
        }
    }

    /**
     * 隐藏地址显示
     * @param latitude
     * @param longitude
     */
    public void hideAddr(double latitude, double longitude) {
        // Only hides the address view; the coordinates passed in are not used.
        addrView.setVisibility(View.GONE);
    }

    /**************************start location callback*/

    @Override
    public void onLocation(Location location) {

        location.toString();
        boolean logLocation = DebugLog.debugEnabled;

        try {

            // 坐标转换
            Coodinate coodinate = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
            // The transformed coordinates are written back into the Location the caller passed in.
            location.setLatitude(coodinate.latitude);
            location.setLongitude(coodinate.longitude);


            // Shaped like the LinePlanning message but with moduleName "GetLocationCallBack" and
            // only latitude, longitude, mapType and address.
            JSONObject object = new JSONObject();
            object.put("moduleName", "GetLocationCallBack");
            JSONArray array = new JSONArray();
            JSONObject itemObject = new JSONObject();
            itemObject.put("latitude", location.getLatitude());
            itemObject.put("longitude", location.getLongitude() + "");
            itemObject.put("mapType", MapSelector.mapType);
            itemObject.put("address", "");
            array.put(itemObject);
            object.put("data", array);
            String json_Out = object.toString();

            // With no callback set, the converted location is built and then dropped.
            if (callback != null) {
                callback.onResult(json_Out);
                boolean logResult = DebugLog.debugEnabled;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**************************end location callback*/
}
