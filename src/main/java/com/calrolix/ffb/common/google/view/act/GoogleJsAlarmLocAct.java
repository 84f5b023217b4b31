/*
 * Shows a device's alarm position on a map page hosted in a BridgeWebView. initView sets up the
 * WebView, reads the DeviceInfo passed in the intent, overlays a thin progress bar, installs the
 * page clients and the "mobileTerminalCallback" handler, and only then loads
 * MapInfoBuilder.MAP_URL. sendAlarmLoc pushes an "AlarmLoc" JSON message to the page through
 * "javascriptHandler" and starts an address lookup for the same point. onLocation converts a phone
 * fix and hands a "GetLocationCallBack" JSON to the MessageCallback stored through setCallback,
 * dropping it if none is stored. The static methods take the activity as an argument and read its
 * fields or forward to its instance methods.
 */
package com.calrolix.ffb.common.google.view.act;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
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

import app.google.web.AlarmLocJsCallback;
import app.google.web.AlarmLocJsMessageHandler;
import app.google.web.AlarmLocRequestCallback;
import app.google.web.AlarmLocWebChromeClient;
import app.google.web.AlarmWebViewClient;
import app.map.info.MapInfoBuilder;
import app.web.bridge.MessageCallback;
import app.common.geo.CoordinateTransform;
import app.common.DebugLog;
import app.device.poll.MapSelector;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.LocatorFactory;
import geo.address.lookup.core.base.AddressLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：报警弹窗
 * Actions through the javascript local jsb
 */
public class GoogleJsAlarmLocAct extends BaseAct implements LocationCallback {
    /**
     * The page bridge: Java pushes messages with callHandler, and the page calls back through
     * handlers registered by name.
     */
    public BridgeWebView webView;
    /**
     * A second WebView handed only to the chrome client; it is never attached here, so onDestroy
     * destroys it separately.
     */
    private WebView childView;
    public DeviceInfo deviceInfo;
    public ProgressBar progressBar;
    public TextView addrView;
    /**
     * Receiver for location results; onLocation delivers only while this is non-null.
     */
    public MessageCallback callback;

    public static BridgeWebView getWebView(GoogleJsAlarmLocAct act) {
        return act.webView;
    }

    public static ProgressBar getProgressBar(GoogleJsAlarmLocAct act) {
        return act.progressBar;
    }

    public static DeviceInfo getDeviceInfo(GoogleJsAlarmLocAct act) {
        return act.deviceInfo;
    }

    public static TextView getAddrView(GoogleJsAlarmLocAct act) {
        return act.addrView;
    }

    public static void sendAlarmLocFor(GoogleJsAlarmLocAct act, DeviceInfo deviceInfo) {
        act.sendAlarmLoc(deviceInfo);
    }

    /**
     * Returns the same callback it stores, so a caller can assign and use it in one expression.
     */
    public static MessageCallback setCallback(GoogleJsAlarmLocAct act, MessageCallback callback) {
        act.callback = callback;
        return callback;
    }

    public static void parseAddrFor(GoogleJsAlarmLocAct act, JSONArray jsonArray) throws JSONException {
        act.parseAddr(jsonArray);
    }

    @Override
    public void initView() {
        // Both ids are looked up in the content added by initContentView through addBottomView.
        addrView = (TextView) findView(R.id.tv_addr);
        webView = (BridgeWebView) findView(R.id.bwv_alarm_loc);

        setTitle2(getString(R.string.com_alarm_position));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes the map page load from the network on each open instead of from the
        // WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setGeolocationEnabled(true);
        // The page's geolocation permission database is kept under the app's private files
        // directory.
        webSettings.setGeolocationDatabasePath(this.getFilesDir().getPath());
        webSettings.setAppCacheEnabled(true);
        // Enable database
        webSettings.setDatabaseEnabled(true);
        // Enable DOM storage API
        webSettings.setDomStorageEnabled(true);

        /*---- location start ----*/
        LocatorFactory locatorFactory = LocatorFactory.Holder.INSTANCE;
        /*---- location end ----*/

        deviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");
        // A WebView is an AbsoluteLayout, so these params place the bar at x=0, y=0 with width -1
        // (MATCH_PARENT) and a height of 7 pixels across the top of the page.
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 7, 0, 0));
        Drawable drawable = getActivity().getResources().getDrawable(com.calrolix.ffb.cmd.R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // The bar is a child of the WebView, so removeAllViews in onDestroy removes it as well.
        webView.addView(progressBar);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new AlarmWebViewClient(this, webView));

        childView = new WebView(getActivity());
        // The chrome client gets the detached child WebView along with this activity.
        webView.setWebChromeClient(new AlarmLocWebChromeClient(this, childView));

        // Script calls to "mobileTerminalCallback" are routed to AlarmLocJsCallback, which holds
        // this activity.
        webView.registerHandler("mobileTerminalCallback", new AlarmLocJsCallback(this));

        // Loading comes last so the clients and the handler are already installed when the page
        // starts calling back.
        webView.loadUrl(MapInfoBuilder.MAP_URL);

    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        addBottomView(R.layout.act_goolgejs_alarm_loc);
    }

    @Override
    public void onTitleClick(int tag) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent and stripped of children before destroy(); the
        // child WebView follows, and super.onDestroy runs last.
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

    public final void sendAlarmLoc(DeviceInfo deviceInfo) {

        // Without a device there is nothing to place, so no message is sent.
        if (deviceInfo == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            // Resulting shape: {"moduleName":"AlarmLoc","data":[{mapType, latitude, longitude,
            // center, msg, address}]} with exactly one item.
            object.put("moduleName", "AlarmLoc");

            JSONArray array = new JSONArray();
            JSONObject itemObject = new JSONObject();
            itemObject.put("mapType", MapSelector.mapType);
            // Starts an address lookup for the same coordinates with AlarmLocRequestCallback; the
            // item sent below still carries an empty address.
            reverseGeocode(deviceInfo.getLat(), deviceInfo.getLng());
            // Latitude goes in as a number and longitude as a string, e.g. lat 22.5, lng 113.9
            // gives "latitude":22.5, "longitude":"113.9".
            itemObject.put("latitude", deviceInfo.getLat());
            itemObject.put("longitude", deviceInfo.getLng() + "");
            // 是否要居中显示
            itemObject.put("center", true);

            // The popup text comes from MapInfoBuilder, built from the device record.
            itemObject.put("msg", MapInfoBuilder.getInstance(getActivity()).buildDescription(getActivity(), deviceInfo));
            itemObject.put("address", "");
            array.put(itemObject);
            object.put("data", array);
            String json_Out = object.toString();

            // The page's reply is handled by AlarmLocJsMessageHandler bound to this activity.
            webView.callHandler("javascriptHandler", json_Out, new AlarmLocJsMessageHandler(this));
        } catch (JSONException e) {
            // A JSON failure is only printed; nothing reaches the page.
            e.printStackTrace();
        }
    }

    public void reverseGeocode(double latitude, double longitude) {
        String mapType = MapSelector.mapType;
        // The lookup uses the current MapSelector.mapType, the same value sent to the page.
        AddressLookup.requestAddress(activity, false, latitude, longitude, mapType, new AlarmLocRequestCallback(this));
    }

    /**
     * On an empty array nothing happens; otherwise getString throws JSONException if the first
     * element lacks "addr", and the exception goes to the caller.
     */
    public final void parseAddr(JSONArray jsonArray) throws JSONException {
        int length = jsonArray.length();
        if(length > 0 && length > 0) {
            JSONObject jo = jsonArray.getJSONObject(0);
            String txt = jo.getString("addr");
        }
    }

    /**************************start location callback*/

    @Override
    public void onLocation(Location location) {

        location.toString();
        boolean logLocation = DebugLog.debugEnabled;

        try {

            // 坐标转换
            Coodinate coodinate = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
            // The transformed coordinates overwrite the caller's Location object in place before
            // it is serialized.
            location.setLatitude(coodinate.latitude);
            location.setLongitude(coodinate.longitude);


            // Same layout as the AlarmLoc message but with moduleName "GetLocationCallBack" and no
            // center or msg fields.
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

            // If no callback has been set yet, this location result is dropped.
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
