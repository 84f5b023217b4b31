/*
 * A screen that shows one tracked device on a map drawn inside a JavaScript-bridge WebView,
 * together with the phone's own position. onFinish finds the views, creates the helpers, registers
 * the JS-to-native handler and loads the map page. onResume2 wires the click listeners and takes
 * the first stored device through onValue, which posts the drawing work to the UI thread. Each map
 * command is a JSON object of the form {"moduleName": ..., "data": [{...}]}, sent through
 * callHandler("javascriptHandler", ...). The device field is the shared state that the click
 * handlers and triggerLayer check before they act.
 */
package com.calrolix.ffb.baseview.google.view.act;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import address.AddressLookup;

import app.torlavio.bridge.DeviceLocationRunnable;
import app.torlavio.bridge.EmptyMessageHandler;
import app.torlavio.bridge.IgnoreMessageHandler;
import app.torlavio.bridge.JsModuleMessageHandler;
import app.torlavio.bridge.JsonArrayHandler;
import app.torlavio.bridge.JsonDataHandler;
import app.torlavio.bridge.LocationUpdateListener;
import app.torlavio.bridge.MapTextCallback;
import app.torlavio.bridge.JsonModuleHandler;
import app.torlavio.bridge.TrackNoopCallbackA;
import app.torlavio.bridge.TrackNoopCallbackB;
import app.torlavio.bridge.TrackToggleListener;
import app.torlavio.bridge.TrackWebChromeClient;
import app.torlavio.bridge.TrafficCheckListener;
import app.torlavio.bridge.ZoomControlListener;
import app.common.DebugLog;
import app.common.geo.CoordinateTransform;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.LocatorFactory;
import app.callbacks.ValueCallback;
import app.util.ServiceFactory;
import app.map.info.MapInfoBuilder;
import app.presenter.UserSessionPresenter;
import app.pano.NaviDialog;
import app.callback2.StateMarker;
import app.device.poll.MapSelector;
import app.cache.store.StorageManager;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the device through onValue (ValueCallback) and phone fixes through onLocation
 * (LocationCallback). It also serves as the click listener for the panorama, locate and refresh
 * controls.
 */
public class GoogleTorlaVioAct extends BaseAct implements ValueCallback, LocationCallback, View.OnClickListener {
    public RelativeLayout operatingLayout;  // 跟踪相关的操作布局
    public TextView addrText;               // 动态变化的地址
    public TextView distanceText;           // 动态变化的距离
    public BridgeWebView webView;
    private WebView popupWebView;
    public CheckBox satelliteCheckBox;        // 是否使用卫星地图
    public CheckBox roadConditionCheckBox;    // 是否使用交通图
    public CheckBox locatedCheckBox;          // 定位到我
    public CheckBox distanceCheckBox;         // 测距离
    public StateMarker mapPresenter;         // 地图访问类
    public ImageView panoramaIcon;            // 全景
    public ImageView refreshIcon;             // 刷新
    public LocatorFactory deviceHelper;          // 手机定位
    /**
     * Checked in onLocation: when true, the next phone fix opens the navigation dialog instead of
     * being sent to the map. It is cleared only after the dialog is shown, so it stays set when no
     * device is stored.
     */
    public boolean naviPending = false;
    public UserSessionPresenter overlayHelper;

    /**
     * Dispatches by comparing the clicked view's identity against the stored widgets, so these
     * fields must already be assigned by onFinish. Clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (this.panoramaIcon == v) {
            // The panorama opens at the device's coordinates, so nothing happens before onValue
            // has stored a device.
            if (this.device != null) {
                PanoDemoMainAct.start(this.getActivity(), this.device.getLat(), this.device.getLng());
            }
        } else if (v == this.locatedCheckBox) {
            // A CheckBox toggles before its click listener runs, so isChecked is the new state.
            // Checked re-centres the map on the device; unchecked starts a phone location request
            // through the Baidu locator.
            if (this.locatedCheckBox.isChecked()) {
                if (this.device != null) {
                    this.showDeviceLocation(this.device, true);
                }
            } else {
                ((BaiduLocator) this.deviceHelper.getLocator(this.getActivity(),
                        true,
                        new LocationUpdateListener(this)
                ))
                        .startLocation();
            }
        } else if (v == this.refreshIcon) {
            if (this.device != null) {
                this.showDeviceLocation(this.device, true);
            }
            // Refresh re-shows the device and forces the locate box back to checked so the widget
            // matches the device-centred view.
            this.locatedCheckBox.setChecked(true);
            // Restarts the overlay helper's countdown; onDestroy stops it.
            this.overlayHelper.startCountdown();
        }
    }

    /**
     * Last device passed to onValue; it stays null until one arrives, and the code that needs it
     * returns early while it is null.
     */
    public DeviceInfo device;  // 设备
    public boolean followDevice = true;
    /**
     * One listener instance shared by the satellite and road-condition check boxes (attached in
     * onFinish).
     */
    public CheckBox.OnCheckedChangeListener checkedListener = new TrafficCheckListener(this);


    /**
     * The bridge WebView is detached from its parent and emptied before destroy(). The popup
     * WebView is destroyed and its field cleared, and the countdown is stopped before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        if (this.webView != null) {
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.popupWebView != null) {
            this.popupWebView.destroy();
            this.popupWebView = null;
        }

        this.overlayHelper.stopCountdown();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ((NaviDialog) this.mapPresenter).onRequestPermissionsResult(
                this.getActivity(),
                requestCode,
                permissions,
                grantResults
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveState(Bundle state) {
        super.onSaveState(state);

        // Adds the track layout to the bottom area of the base screen.
        this.addBottomView(R.layout.act_googlejs_track);
    }

    /**
     * Builds the screen; all the widget fields used by onClick, onResume2 and the map methods are
     * assigned here.
     */
    @Override
    public void onFinish() {
        this.operatingLayout = (RelativeLayout) this.findView(R.id.rl_operating);

        // Inflated with a null parent and then added to the operating layout by hand, so its own
        // root layout params are not applied from a parent.
        View v = this.getActivity().getLayoutInflater().inflate(
                R.layout.text_track,
                null
        );

        this.operatingLayout.addView(v);
        this.addrText = v.findViewById(R.id.tv_addr);
        // Initial state: the address line is visible and the distance line is hidden.
        this.addrText.setVisibility(View.VISIBLE);
        this.distanceText = v.findViewById(R.id.tv_distance_between_two_places);
        this.distanceText.setVisibility(View.GONE);

        this.webView = (BridgeWebView) this.findView(R.id.bwv_track);
        this.satelliteCheckBox = v.findViewById(R.id.cb_satellite);
        this.roadConditionCheckBox = v.findViewById(R.id.cb_road_condition);
        this.panoramaIcon = v.findViewById(R.id.iv_open_panorama);
        this.locatedCheckBox = v.findViewById(R.id.cb_located);
        // The locate box starts checked, which is the device-centred mode that onClick and refresh
        // return to.
        this.locatedCheckBox.setChecked(true);
        this.distanceCheckBox = v.findViewById(R.id.cb_distance_between_people_and_cars);
        this.refreshIcon = v.findViewById(R.id.iv_refresh);

        // The map presenter comes from the factory and is attached to the activity before any
        // navigation or permission call reaches it.
        this.mapPresenter = ServiceFactory.getInstance().newHttpClient();
        ((NaviDialog) this.mapPresenter).onAttach(this.getActivity());
        this.deviceHelper = LocatorFactory.Holder.INSTANCE;
        this.overlayHelper = new UserSessionPresenter(this.getActivity(), this);

        ZoomControlView zoomView = v.findViewById(R.id.map_zoomcontrol);
        zoomView.setOnZoomOperation(new ZoomControlListener(this));
        this.roadConditionCheckBox.setOnCheckedChangeListener(this.checkedListener);
        this.satelliteCheckBox.setOnCheckedChangeListener(this.checkedListener);
        this.panoramaIcon.setOnClickListener(this);

        // A separate WebView is created here and handed to the chrome client; onDestroy releases
        // it.
        this.popupWebView = new WebView(this.getActivity());
        this.webView.setWebChromeClient(new TrackWebChromeClient(this, this.popupWebView));
        // Registers the native handler that the page calls as "mobileTerminalCallback".
        this.webView.registerHandler("mobileTerminalCallback", new JsModuleMessageHandler(this));

        // The query parameter turns off the page's own zoom control; zooming is driven by the
        // native ZoomControlView listener set above.
        this.webView.loadUrl(MapInfoBuilder.MAP_URL + "&zoomControl=false");
    }

    @Override
    public void onLocation(Location location) {
        location.toString();
        boolean debugEnabled = DebugLog.debugEnabled;

        // Navigation mode: it routes from the raw phone fix to the first stored device, and no
        // coordinate transform is applied in this branch.
        if (this.naviPending) {
            DeviceInfo device = (DeviceInfo) StorageManager.getInstance(this.getActivity())
                    .getUserDeviceStore()
                    .findFirst(
                            new DeviceInfo()
                    );

            // With no stored device, a message is shown and the method returns early, so
            // naviPending stays true for the next fix.
            if (device == null) {
                this.overlayHelper.showMessage(
                        this.getActivity(),
                        this.getString(R.string.str_no_device)
                );
                return;
            } else {
                NaviEntity entity = new NaviEntity(
                        this.getActivity(),
                        location.getLatitude(),
                        location.getLongitude(),
                        device.getLat(),
                        device.getLng()
                );

                ((NaviDialog) this.mapPresenter).showNaviDialog(entity);
            }

            this.naviPending = false;
        } else {
            // Normal mode: the fix is converted with CoordinateTransform and written back into the
            // same Location object before it is sent as the "PhoneLoc" module with the current map
            // type.
            Coodinate coodinate = CoordinateTransform.transform(
                    location.getLatitude(),
                    location.getLongitude()
            );

            location.setLatitude(coodinate.latitude);
            location.setLongitude(coodinate.longitude);

            this.sendLocation(
                    location,
                    "PhoneLoc",
                    MapSelector.mapType
            );
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Any selected position opens the device list screen; the position itself is not used.
        this.startActivity2(this.getActivity(),
                DevicesListAct.class,
                null);
    }

    @Override
    public void onResume2() {
        this.locatedCheckBox.setOnClickListener(this);
        this.refreshIcon.setOnClickListener(this);
        // The distance check box gets its own toggle listener, separate from the shared
        // traffic/satellite listener.
        this.distanceCheckBox.setOnCheckedChangeListener(
                new TrackToggleListener(this)
        );

        // Only the first stored device is loaded. If there is none, the title and the map are left
        // unchanged.
        DeviceInfo device = (DeviceInfo) StorageManager.getInstance(this.activity).getUserDeviceStore()
                .findFirst(
                        new DeviceInfo()
                );

        if (device != null) {
            this.onValue(device);
            this.setTitle2(device.getUser_name());
        }
    }

    public boolean autoLocate = true;

    @Override
    public <T> void onValue(T device) {
        if (device == null) {
            return;
        }

        this.device = (DeviceInfo) device;

        // Drawing is posted to the UI thread because onValue may be called from another thread and
        // the WebView must be touched on the UI thread.
        runOnUiThread(new DeviceLocationRunnable(this, this.device));
    }

    /**
     * The logo parameter is written as the "mapType" key. Coordinates are sent as strings, for
     * example latitude 22.5 becomes "22.5", and "center" is always true.
     */
    public final void sendLocation(Location location,
                                   String modelName,
                                   String logo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", modelName);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            // Starts the reverse address lookup for the same point before the map message is
            // built.
            this.moveMapTo(
                    location.getLatitude(),
                    location.getLongitude()
            );

            jsonObject2.put("latitude", location.getLatitude() + "");
            jsonObject2.put("longitude", location.getLongitude() + "");
            jsonObject2.put("center", true);
            jsonObject2.put("mapType", logo);

            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);
            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new JsonModuleHandler(this));
        } catch (JSONException e) {
            // A JSON error is only printed; nothing is sent to the page in that case.
            e.printStackTrace();
        }
    }

    /**
     * Does not move the map itself. It runs an address lookup for the point with the current map
     * type, and the result goes to MapTextCallback.
     */
    public void moveMapTo(double lat, double lng) {
        String logo = MapSelector.mapType;
        AddressLookup.lookup(
                this.activity,
                false,
                lat,
                lng,
                logo,
                new MapTextCallback(this)
        );
    }

    public final void resetMapZoom() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends the clear-distance-line module with a zoom of "14", passed as a string.
            jsonObject.put("moduleName", "ClearDistanceLineBetweenTwoPlacesOverlayOptions");

            JSONArray jsonArray = new JSONArray();

            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("zoom", "14");
            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);

            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new JsonArrayHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are put as JSON numbers here. The key spelling ("startlat" but "endLat") must be
     * kept exactly, because the page reads the keys by name.
     */
    public void drawDistanceLine(double soureLat,
                                 double soureLng,
                                 double desLat, double desLng,
                                 int zoom, boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "DrawDistanceLineBetweenTwoPlaces");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("mapType", MapSelector.mapType);
            jsonObject2.put("startlat", soureLat);
            jsonObject2.put("startlng", soureLng);
            jsonObject2.put("endLat", desLat);
            jsonObject2.put("endLng", desLng);
            // The line colour is fixed to green, and flag is sent as "isBounds".
            jsonObject2.put("color", "#00FF00");
            jsonObject2.put("isBounds", flag);

            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);

            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new IgnoreMessageHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookupAddress argument is actually written as the "center" flag; the address lookup
     * itself always runs through moveMapTo.
     */
    public final void showDeviceLocation(DeviceInfo device,
                                         boolean lookupAddress) {
        if (device == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "DeviceLoc");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("mapType", MapSelector.mapType);

            // In offline mode the device's own icon type is sent; otherwise the fixed
            // "im_device_loc" icon is used.
            if (MapSelector.isOffline) {
                jsonObject2.put("icon", device.getIconType());
            } else {
                jsonObject2.put("icon", "im_device_loc");
            }

            this.moveMapTo(device.getLat(), device.getLng());
            // Latitude is put as a number while longitude is converted to a string, so the two
            // fields reach the page with different JSON types.
            jsonObject2.put("latitude", device.getLat());
            jsonObject2.put("longitude", device.getLng() + "");
            jsonObject2.put("center", lookupAddress);
            jsonObject2.put("msg", MapInfoBuilder.getInstance(this.getActivity())
                    .buildDescription(this.getActivity(), device));
            // The address is sent empty; the text from the address lookup is delivered separately
            // through MapTextCallback.
            jsonObject2.put("address", "");

            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);
            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new TrackNoopCallbackB(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same payload as showDeviceLocation but with the "Track" module name and an extra
     * "macId" taken from the device's sim id. Replies go to a different handler.
     */
    public final void sendTrack(DeviceInfo device,
                                boolean lookupAddress) {
        if (device == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "Track");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("mapType", MapSelector.mapType);

            if (MapSelector.isOffline) {
                jsonObject2.put("icon", device.getIconType());
            } else {
                jsonObject2.put("icon", "im_device_loc");
            }

            jsonObject2.put("macId", device.getSim_id());
            this.moveMapTo(device.getLat(), device.getLng());
            jsonObject2.put("latitude", device.getLat());
            jsonObject2.put("longitude", device.getLng() + "");
            jsonObject2.put("center", lookupAddress);
            jsonObject2.put("msg", MapInfoBuilder.getInstance(this.getActivity())
                    .buildDescription(this.getActivity(), device));
            jsonObject2.put("address", "");

            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);

            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new EmptyMessageHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void scaleZoom(String arithmeticOperator) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "ScaleZoom");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject2 = new JSONObject();
            // The operator string is passed through unchanged, so its meaning is decided by the
            // caller and the page.
            jsonObject2.put("arithmeticOperator", arithmeticOperator);

            jsonArray.put(jsonObject2);

            jsonObject.put("data", jsonArray);

            String msg = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    msg, new JsonDataHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so that listener classes can call it with the activity. Nothing is sent until a
     * device is known.
     */
    public static void triggerLayer(GoogleTorlaVioAct act,
                                    String layerName,
                                    String value,
                                    boolean newValue) {
        if (act.device != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("moduleName", layerName);

                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();

                // The value argument becomes the key, for example value "k" with newValue true
                // gives {"moduleName": layerName, "data": [{"k": true}]}.
                jsonObject2.put(value, newValue);

                jsonArray.put(jsonObject2);

                jsonObject.put("data", jsonArray);

                String msg = jsonObject.toString();
                act.webView.callHandler("javascriptHandler",
                        msg, new TrackNoopCallbackA(act));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
