/*
 * Hosts a map page in a bridged WebView under the parent IndexFrag and drives it by sending it
 * JSON commands. onFinish wires controls found in the parent's layout, creates the presenters and
 * loads the page. onResume2 reads the first stored device and hands it to onValue, which keeps it
 * in deviceInfo and schedules a ReloadDeviceTask on the UI thread. Each map command has the form
 * {"moduleName": name, "data": [ {fields} ]} and goes to the page's "javascriptHandler", with each
 * sender passing its own callback object. Phone fixes arrive in onLocation and either open a
 * navigation dialog or are converted and sent as "PhoneLoc".
 */
package com.calrolix.ffb.baseview.google.view.frag;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.google.map.js.AddrJsHandler;
import app.google.map.js.AddrJsHandler2;
import app.google.map.js.AddrJsHandler3;
import app.google.map.js.EmptyJsHandler;
import app.google.map.js.EmptyJsHandler2;
import app.google.map.js.LocationTextCallback2;
import app.google.map.js.PhoneLocationListener2;
import app.google.map.js.TrafficSatelliteCheckListener;
import app.google.map.js.ReloadDeviceTask;
import app.google.map.js.ZoomControlListener;
import app.google.map.js.GoogleWebChromeClient;
import app.google.map.js.JsMessageHandler;
import app.google.map.js.LocationSwitchListener;
import app.google.map.js.NoopJsCallback;
import app.google.map.js.NoopJsCallbackAlt;
import app.presenter.UserSessionPresenter;
import app.util.ServiceFactory;
import app.util.AppConfig;
import app.callbacks.ValueCallback;
import app.pano.NaviDialog;
import app.callback2.StateMarker;
import app.login.LoginHelper;
import app.device.poll.MapSelector;
import app.map.info.MapInfoBuilder;
import app.common.DebugLog;
import app.common.geo.CoordinateTransform;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.LocatorFactory;
import f.e.a.j.a.service.BaiduLocator;
import address.AddressLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the device callback through onValue, the phone location callback through onLocation,
 * and the click listener for the panorama, locate and refresh controls.
 */
public class GoogleJsIndexFrag extends BaseFrag implements ValueCallback, LocationCallback, View.OnClickListener {

    /**
     * Inflated from this fragment's own layout in onFinish and null before that; every callHandler
     * command targets it.
     */
    public BridgeWebView bridgeWebView;

    /**
     * Plain WebView created in onFinish only to be handed to GoogleWebChromeClient; the field is
     * kept so onDestroyView can destroy it and set it to null.
     */
    private WebView chromeWebView;

    /**
     * Parent fragment, cast from getParentFragment(); most controls are looked up in its view, and
     * a refresh click calls its resetDevicePresenter.
     */
    public IndexFrag indexFrag;
    public RelativeLayout operatingLayout;
    public TextView addrTextView;
    public TextView distanceTextView;
    public CheckBox satelliteCheckBox;
    public CheckBox roadConditionCheckBox;
    public CheckBox locatedCheckBox;
    public CheckBox distanceCheckBox;
    public ImageView panoramaImageView;
    public ImageView refreshImageView;

    /**
     * Created in onFinish with this fragment as its callback; both destroy paths call
     * stopCountdown on it, and onLocation uses it to show the no-device message.
     */
    public UserSessionPresenter mapController;
    /**
     * Comes from ServiceFactory and is cast to NaviDialog for attaching, for forwarding permission
     * results and for showing the navigation dialog, so that cast must keep holding.
     */
    public StateMarker mapPresenter;
    /**
     * Latest device given to onValue; null until then, and the panorama, locate and refresh clicks
     * and forwardJsBoolean do nothing with the device while it is null.
     */
    public DeviceInfo deviceInfo;

    /**
     * When true, the next phone fix opens the navigation dialog instead of plotting the phone, and
     * the flag is then reset to false.
     */
    public boolean navigating = false;

    /**
     * Read and written here only through isFollowEnabled and setFollowEnabled.
     */
    public boolean followEnabled = true;

    /**
     * A single listener instance is shared by both the satellite and the road condition check
     * boxes.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new TrafficSatelliteCheckListener(this);
    public LocatorFactory mapDialogs;

    /**
     * Read and written here only through isAutoCenter and setAutoCenter.
     */
    public boolean autoCenter = true;

    @Override
    public void onFinish() {
        // Requires this fragment to be nested, because the parent's view must already exist for
        // every lookup below.
        indexFrag = (IndexFrag) getParentFragment();
        View rootView = indexFrag.getView();
        operatingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_operating);
        // Inflated with a null root and added to rl_operating, so it takes that layout's default
        // params rather than any from its own root.
        View adtView = getActivity().getLayoutInflater().inflate(R.layout.text_track, null);
        operatingLayout.addView(adtView);
        addrTextView = (TextView) rootView.findViewById(R.id.tv_addr);
        addrTextView.setVisibility(View.VISIBLE);
        distanceTextView = (TextView) rootView.findViewById(R.id.tv_distance_between_two_places);
        distanceTextView.setVisibility(View.GONE);
        bridgeWebView = (BridgeWebView) findView(R.id.bwv_track);
        satelliteCheckBox = (CheckBox) rootView.findViewById(R.id.cb_satellite);
        roadConditionCheckBox = (CheckBox) rootView.findViewById(R.id.cb_road_condition);
        panoramaImageView = (ImageView) rootView.findViewById(R.id.iv_open_panorama);
        locatedCheckBox = (CheckBox) rootView.findViewById(R.id.cb_located);
        // Starts checked, so the first click on it unchecks it and starts phone location.
        locatedCheckBox.setChecked(true);
        distanceCheckBox = (CheckBox) rootView.findViewById(R.id.cb_distance_between_people_and_cars);

        refreshImageView = (ImageView) rootView.findViewById(R.id.iv_refresh);
        mapPresenter = ServiceFactory.getInstance().newHttpClient();
        ((NaviDialog) mapPresenter).onAttach(getActivity());
        mapDialogs = LocatorFactory.Holder.INSTANCE;
        mapController = new UserSessionPresenter(getActivity(), this);

        ((ZoomControlView) rootView.findViewById(R.id.map_zoomcontrol))
                .setOnZoomOperation(new ZoomControlListener(this));

        roadConditionCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        satelliteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        panoramaImageView.setOnClickListener(this);

        // This separate WebView goes to the chrome client; bridgeWebView itself only receives the
        // client.
        WebView webView = new WebView(getContext());
        chromeWebView = webView;
        bridgeWebView.setWebChromeClient(new GoogleWebChromeClient(this, webView));
        // Registered before loadUrl so the page can call back into native code through
        // "mobileTerminalCallback" once it loads.
        bridgeWebView.registerHandler("mobileTerminalCallback", new JsMessageHandler(this));
        // Appends zoomControl=false to the map URL; zooming is driven from the native
        // ZoomControlView wired above.
        bridgeWebView.loadUrl(MapInfoBuilder.MAP_URL + "&zoomControl=false");
    }

    @Override
    public void onResume2() {
        //定位启停控制
        locatedCheckBox.setOnClickListener(this);
        refreshImageView.setOnClickListener(this);
        distanceCheckBox.setOnCheckedChangeListener(new LocationSwitchListener(this));

        // An empty DeviceInfo serves as the query filter, so findFirst returns the first stored
        // device or null; a null result leaves the map untouched.
        CrudDao dao = StorageManager.getInstance(activity).getUserDeviceStore();
        DeviceInfo queryCond = new DeviceInfo();
        DeviceInfo deviceInfo = (DeviceInfo) dao.findFirst(queryCond);
        if (deviceInfo != null) {
            onValue(deviceInfo);
        }

    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before removeAllViews and destroy, so no view
        // tree keeps a destroyed WebView.
        if (bridgeWebView != null) {
            ViewGroup parent = (ViewGroup) bridgeWebView.getParent();
            if (parent != null) {
                parent.removeView(bridgeWebView);
            }
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
        }

        // Stops the presenter's countdown so it does not keep running once the fragment is gone.
        mapController.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (bridgeWebView != null) {
            ViewGroup parent = (ViewGroup) bridgeWebView.getParent();
            if (parent != null) {
                parent.removeView(bridgeWebView);
            }
            bridgeWebView.removeAllViews();
            bridgeWebView.destroy();
        }

        // Clearing the field after destroy keeps a later pass from destroying the same WebView
        // again.
        if (chromeWebView != null) {
            chromeWebView.destroy();
            chromeWebView = null;
        }

        mapController.stopCountdown();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause2() {
        // The bar is looked up in the host activity, and SettingsAct opens only while that bar is
        // visible.
        final View navigationBar = getActivity().findViewById(R.id.bottom_navigation_bar_container);
        if (navigationBar.getVisibility() == View.VISIBLE) {
            startActivity3(getContext(), SettingsAct.class, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_googlejs_index;
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores position and opens the device list for any selected page.
        startActivity3(getContext(), DevicesListAct.class, null);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((NaviDialog) mapPresenter).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Drops values that arrive after the fragment is detached or that are null; any non-null value
     * is cast to DeviceInfo, so another type throws ClassCastException.
     */
    @Override
    public <T> void onValue(T value) {
        if (!isAdded()) {
            return;
        }
        if (value == null) {
            return;
        }
        this.deviceInfo = (DeviceInfo) value;
        // The map reload is posted as a task instead of running directly, so callers on any thread
        // stay off the WebView.
        runOnUiThreadSafely(new ReloadDeviceTask(this, this.deviceInfo));
    }

    @Override
    public void onClick(View view) {
        if (panoramaImageView == view) {//全景
            // 判断是全球还是国内，国内就是百度
            if (deviceInfo != null) {
                // The Baidu panorama opens only when the login time zone offset text contains both
                // "+" and "8", as in "+8" or "+08:00"; "-08:00" or "+05:00" opens the Google
                // street view activity instead.
                if (LoginHelper.getTimeZoneOffset().contains("+") &&
                        LoginHelper.getTimeZoneOffset().contains("8")) {
                    PanoDemoMainAct.start(getActivity(), deviceInfo.getLat(), deviceInfo.getLng());
                } else {
                    startActivity3(getContext(), GoogleJsShowStreetViewAct.class, null);
                }
            }
        } else if (locatedCheckBox == view) {//设备定位开始/取消
            // The state is read after the click has toggled it: checked resends the device with
            // centering, unchecked starts a phone fix whose result reaches PhoneLocationListener2.
            if (locatedCheckBox.isChecked()) {
                if (deviceInfo != null) {
                    sendDeviceLoc(deviceInfo, true);
                }
            } else {
                ((BaiduLocator) mapDialogs.getLocator(getContext(), true, new PhoneLocationListener2(this))).startLocation();
            }
        } else if (view == refreshImageView) {//刷新
            if (deviceInfo != null) {
                sendDeviceLoc(deviceInfo, true);
            }
            // setChecked does not fire the click listener, so re-checking here starts no phone
            // location.
            locatedCheckBox.setChecked(true);
            indexFrag.resetDevicePresenter();
        }
    }

    /**
     * 设备轨迹
     */
    public final void sendTrack(DeviceInfo deviceInfo, boolean isCenter) {
        // With no device, nothing is sent and no address lookup starts.
        if (deviceInfo == null) {
            return;
        }

        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", "Track");
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            jData.put("mapType", MapSelector.mapType);
            // The icon is the device's own icon type only when offline and not in test mode; every
            // other combination uses "im_device_loc".
            if (MapSelector.isOffline) {
                if (AppConfig.testMode) {
                    jData.put("icon", "im_device_loc");
                } else {
                    jData.put("icon", deviceInfo.getIconType());
                }
            } else {
                if (AppConfig.testMode) {
                    jData.put("icon", "im_device_loc");
                } else {
                    jData.put("icon", "im_device_loc");
                }
            }
            jData.put("macId", deviceInfo.getSim_id());
            // Starts the reverse address lookup alongside the command; the returned address is not
            // part of this JSON, which sends "address" empty.
            moveCameraTo(deviceInfo.getLat(), deviceInfo.getLng());
            jData.put("latitude", deviceInfo.getLat());
            // Latitude goes as a JSON number but longitude as a string via concatenation, e.g.
            // 113.25 becomes "113.25".
            jData.put("longitude", deviceInfo.getLng() + "");
            jData.put("center", isCenter);
            jData.put("msg", MapInfoBuilder.getInstance(getContext()).buildDescription(getContext(), deviceInfo));
            jData.put("address", "");
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", json, new EmptyJsHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves no camera: it starts an address lookup for the coordinates under the current map type,
     * and the result goes to LocationTextCallback2.
     */
    public void moveCameraTo(double latitude, double longitude) {
        String mapType = MapSelector.mapType;
        AddressLookup.lookup(activity, false, latitude, longitude, mapType, new LocationTextCallback2(this));
    }

    /**
     * 设置设备图标路径等信息
     *
     * @param deviceInfo 设备对象
     */
    public final void sendDeviceLoc(DeviceInfo deviceInfo, boolean isCenter) {
        // Same payload as sendTrack but with module "DeviceLoc"; the icon depends only on offline
        // mode, not on test mode, and replies go to NoopJsCallbackAlt.
        if (deviceInfo == null) {
            return;
        }

        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", "DeviceLoc");
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            jData.put("mapType", MapSelector.mapType);
            if (MapSelector.isOffline) {
                jData.put("icon", deviceInfo.getIconType());
            } else {
                jData.put("icon", "im_device_loc");
            }
            moveCameraTo(deviceInfo.getLat(), deviceInfo.getLng());
            jData.put("latitude", deviceInfo.getLat());
            jData.put("longitude", deviceInfo.getLng() + "");
            jData.put("center", isCenter);
            jData.put("msg", MapInfoBuilder.getInstance(getContext()).buildDescription(getContext(), deviceInfo));
            jData.put("address", "");
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", json, new NoopJsCallbackAlt(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绘制两点之前的折现
     *
     * @param startLat 开始纬度
     * @param startLng 开始经度
     * @param endLat   结束纬度
     * @param endLng   结束经度
     * @param isBuffer 将两点包含，忽略缩放等级
     */
    public void drawDistanceLine(double startLat, double startLng, double endLat, double endLng,
                                 int weight, boolean isBuffer) {
        // No null or range checks; weight is not sent, the line colour is fixed green, and
        // isBuffer is sent under the key "isBounds".
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", "DrawDistanceLineBetweenTwoPlaces");
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            jData.put("mapType", MapSelector.mapType);
            // The start keys are lower case ("startlat") while the end keys are camel case
            // ("endLat"); these exact names are what the page receives.
            jData.put("startlat", startLat);
            jData.put("startlng", startLng);
            jData.put("endLat", endLat);
            jData.put("endLng", endLng);
            jData.put("color", "#00FF00");
            jData.put("isBounds", isBuffer);
            jArray.put(jData);
            jObject.put("data", jArray);
            String js = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", js, new EmptyJsHandler2(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocation(Location location) {
        location.toString();
        boolean debug = DebugLog.debugEnabled;
        // A navigation request reads the first stored device; without one it shows str_no_device
        // and returns, leaving navigating true.
        if (navigating) {
            CrudDao dao = StorageManager.getInstance(activity).getUserDeviceStore();
            DeviceInfo queryCond = new DeviceInfo();
            DeviceInfo deviceInfo = (DeviceInfo) dao.findFirst(queryCond);
            if (deviceInfo == null) {
                mapController.showMessage(getContext(), getString(R.string.str_no_device));
                return;
            }
            //开始手机导航
            NaviEntity entity = new NaviEntity(getActivity(), location.getLatitude(), location.getLongitude(),
                    deviceInfo.getLat(), deviceInfo.getLng());
            ((NaviDialog) mapPresenter).showNaviDialog(entity);
            navigating = false;
            return;
        }
        // The fix is converted by CoordinateTransform and written back into the same Location
        // object, so the caller's instance is changed too.
        Coodinate coodinate = CoordinateTransform.transform(
                location.getLatitude(), location.getLongitude());
        location.setLatitude(coodinate.latitude);
        location.setLongitude(coodinate.longitude);
        //发送手机位置
        sendLocation(location, "PhoneLoc", MapSelector.mapType);
    }

    /**
     * Both coordinates are sent as strings, center is always true, and the moduleName comes from
     * the caller, such as "PhoneLoc" from onLocation; replies go to AddrJsHandler.
     */
    public final void sendLocation(Location location, String moduleName, String mapType) {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", moduleName);
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            // Address lookup starts here for the phone position as well, so the address text can
            // follow the last position sent.
            moveCameraTo(location.getLatitude(), location.getLongitude());
            jData.put("latitude", location.getLatitude() + "");
            jData.put("longitude", location.getLongitude() + "");
            jData.put("center", true);
            jData.put("mapType", mapType);
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", json, new AddrJsHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void sendScaleZoom(String operator) {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", "ScaleZoom");
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            // The operator text is passed through unchanged for the page to apply to its zoom
            // level.
            jData.put("arithmeticOperator", operator);
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", json, new AddrJsHandler2(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void clearDistanceLine() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", "ClearDistanceLineBetweenTwoPlacesOverlayOptions");
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            // The zoom value is sent as the string "14", not as a number.
            jData.put("zoom", "14");
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            bridgeWebView.callHandler("javascriptHandler", json, new AddrJsHandler3(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These static members give holders of a fragment reference access to its fields and send
     * methods; the setters return the value they were given.
     */
    public static void forwardTrack(GoogleJsIndexFrag showTrackFrag1, DeviceInfo deviceInfo, boolean z) {
        showTrackFrag1.sendTrack(deviceInfo, z);
    }

    public static TextView getAddrTextView(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.addrTextView;
    }

    public static boolean isAutoCenter(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.autoCenter;
    }

    public static BridgeWebView getWebView(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.bridgeWebView;
    }

    public static Activity getHostActivity(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.activity;
    }

    public static boolean isFollowEnabled(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.followEnabled;
    }

    public static boolean setFollowEnabled(GoogleJsIndexFrag showTrackFrag1, boolean z) {
        showTrackFrag1.followEnabled = z;
        return z;
    }

    public static TextView getDistanceTextView(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.distanceTextView;
    }

    public static LocatorFactory getMapDialogs(GoogleJsIndexFrag showTrackFrag1) {
        return showTrackFrag1.mapDialogs;
    }

    public static void clearDistanceLineFor(GoogleJsIndexFrag showTrackFrag1) {
        showTrackFrag1.clearDistanceLine();
    }

    public static void forwardDeviceLoc(GoogleJsIndexFrag showTrackFrag1, DeviceInfo deviceInfo, boolean z) {
        showTrackFrag1.sendDeviceLoc(deviceInfo, z);
    }

    public static boolean setAutoCenter(GoogleJsIndexFrag showTrackFrag1, boolean z) {
        showTrackFrag1.autoCenter = z;
        return z;
    }

    public static void forwardLocation(GoogleJsIndexFrag showTrackFrag1, Location location, String str, String str2) {
        showTrackFrag1.sendLocation(location, str, str2);
    }

    public static void forwardScaleZoom(GoogleJsIndexFrag showTrackFrag1, String str) {
        showTrackFrag1.sendScaleZoom(str);
    }


    /**
     * Does nothing until a device has been received; otherwise it sends one boolean field, e.g.
     * moduleName "M", key "k", true gives {"moduleName":"M","data":[{"k":true}]}.
     */
    public static void forwardJsBoolean(GoogleJsIndexFrag frag, String moduleName,
                                        String key, boolean value) {
        if (frag.deviceInfo == null) {
            return;
        }
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("moduleName", moduleName);
            JSONArray jArray = new JSONArray();
            JSONObject jData = new JSONObject();
            jData.put(key, value);
            jArray.put(jData);
            jObject.put("data", jArray);
            String json = jObject.toString();
            frag.bridgeWebView.callHandler("javascriptHandler", json, new NoopJsCallback(frag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
