/*
 * Shows every enabled, unexpired device on a map page that runs in a bridged WebView, and drives
 * that page from native controls. onFinish takes the views from the parent fragment's layout,
 * wires the listeners and loads the map URL. onSaveState subscribes to change events and reads the
 * offline icon names. onError then rebuilds the device list and the selected device, and posts
 * them to the page. Each message to the page is a JSON object with a moduleName and a one-element
 * data array, sent through the "javascriptHandler" bridge handler. Phone fixes from the locator
 * arrive in onLocation, which either opens navigation or places a phone marker.
 */
package com.calrolix.ffb.baseview.google.view.frag;

import android.content.res.AssetManager;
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
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.view.DevicesSwitchView;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.google.map.js.ShowMoreNoopCallbackD;
import app.google.map.js.DataRefreshTask;
import app.google.map.js.DeviceLocateTask;
import app.google.map.js.DeviceSwitchListener;
import app.google.map.js.ShowMoreNoopCallbackC;
import app.google.map.js.LatlngJsBridge;
import app.google.map.js.LayerCheckListener;
import app.google.map.js.LocRequestHandler;
import app.google.map.js.AddrCallbackB;
import app.google.map.js.LocationTextCallback;
import app.google.map.js.MapWebChromeClient;
import app.google.map.js.AddrCallbackA;
import app.google.map.js.PhoneLocationListener;
import app.google.map.js.ShowMoreNoopCallbackA;
import app.google.map.js.AddrCallbackC;
import app.google.map.js.ShowDeviceTask;
import app.google.map.js.ShowMoreTrackToggleListener;
import app.google.map.js.ShowMoreNoopCallbackB;
import app.google.map.js.ZoomListener;
import app.presenter.RefreshPresenter;
import app.callbacks.ErrorCallback;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.LocatorFactory;
import app.pano.NaviDialog;
import app.callback2.StateMarker;
import app.device.poll.MapSelector;
import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import rx.Subscription;
import app.db.crud.CrudDao;
import app.map.info.MapInfoBuilder;
import app.util.AppConfig;
import app.util.ServiceFactory;
import app.common.DebugLog;
import app.common.geo.CoordinateTransform;
import util.StringUtils;
import address.AddressLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个设备
 */

public class GoogleJsShowMoreDeviceFrag extends BaseFrag implements
        ErrorCallback,
        LocationCallback,
        View.OnClickListener {

    /**
     * Parent fragment, set in onFinish and again in updateDevices; it receives the selected device
     * through onDeviceInfo, which onError calls even when the selection is null.
     */
    public IndexFrag indexFrag;
    public Subscription subscription;
    public RelativeLayout operatingLayout;
    public TextView addressText;//地址
    public TextView distanceText;//距离
    public BridgeWebView webView;//地图
    /**
     * Second WebView, handed to the chrome client for page pop-ups; it is destroyed and set to
     * null in both teardown methods, so a second teardown skips it.
     */
    private WebView popupWebView;
    public CheckBox satelliteCheckBox;//卫星
    public CheckBox roadConditionCheckBox;//路况
    public ImageView panoramaIcon;//360全景图标

    /**
     * When true, the next phone fix in onLocation opens the navigation dialog instead of sending a
     * marker; it is reset only after a dialog is shown.
     */
    public boolean pendingNavigation = false;

    public boolean mapReady = true;

    public CheckBox locatedCheckBox;//定位手机
    public CheckBox distanceCheckBox;//显示距离
    public ImageView refreshIcon;//刷新图标

    public RefreshPresenter presenter;

    public StateMarker navigator;// 导航

    /**
     * One listener instance is shared by the satellite and road-condition boxes, so it tells them
     * apart by the button it receives.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new LayerCheckListener(
            this);

    public LocatorFactory mapEngine;

    /**
     * Stays true until onError first reuses a stored selection, so deviceChanged can become true
     * only from the second such reuse onward.
     */
    public boolean firstSelection = true;
    /**
     * Sim ids in the order they were put into the last device array, selected device first;
     * findAdjacentDevice steps through this order.
     */
    public List<String> simIds = new ArrayList<>();
    public DeviceInfo selectedDevice;//选择的品；
    /**
     * Maps each file name under the "img_product_type" assets folder to itself; only its keys are
     * read, as a set for the offline icon check.
     */
    public Map<String, String> iconMap = new HashMap<String, String>();
    /**
     * primaryDao holds all devices and is queried for the enabled, unexpired list; secondaryDao
     * holds the selected device between refreshes.
     */
    public final CrudDao primaryDao = StorageManager.getInstance(activity).getDeviceStore();
    public final CrudDao secondaryDao = StorageManager.getInstance(activity).getUserDeviceStore();
    /**
     * True only when onError restores a stored selection that still exists and this is not the
     * first such restore.
     */
    public boolean deviceChanged = false;
    /**
     * Uses views found in onFinish, so it must run after onFinish; the locate box and refresh icon
     * go to onClick, and the distance box gets its own toggle listener.
     */
    @Override
    public void onResume2() {
        locatedCheckBox.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);

        distanceCheckBox.setOnCheckedChangeListener(new ShowMoreTrackToggleListener(this));

        CrudDao secondaryStorage = StorageManager.getInstance(activity).getUserDeviceStore();
        DeviceInfo lruDevice = (DeviceInfo) secondaryStorage.findFirst(new DeviceInfo());
    }
    @Override
    public void onPause2() {


        // If the parent activity's bottom navigation container is visible when this hook runs, the
        // settings screen is opened.
        View bottomBar = getActivity().findViewById(R.id.bottom_navigation_bar_container);
        if (bottomBar.getVisibility() == View.VISIBLE) {
            startActivity3(getContext(), SettingsAct.class, null);
        }

    }
    @Override
    public void onSaveState(Bundle bundle){
        super.onSaveState(bundle);

        // The subscription made here is released in onDestroyView; change events reach
        // LocRequestHandler with this fragment.
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new LocRequestHandler(this));

        AssetManager am = getContext().getAssets();
        try {
            // Each asset name is trimmed before it is stored, so buildDeviceJson must look it up
            // as iconType plus ".png" with no spaces; a listing failure leaves iconMap empty and
            // ends the method early.
            String[] names = am.list("img_product_type");
            iconMap.clear();
            for (int i = 0; i < names.length; i++) {
                DebugLog.log(names[i]);
                iconMap.put(names[i].trim(), names[i].trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("img_product_type" + "不存在");
            return;
        }
        System.out.println("img_product_type" + "不存在");
    }
    /**
     * Opens the device list screen for any page position.
     */
    @Override
    public void onPageSelected(int position) {
        startActivity3(getContext(), DevicesListAct.class, null);// 设备列表
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_googlejs_show_more_device;
    }

    @Override
    public void onFinish() {
        // The parent fragment's view must exist here, because most controls, and the operating
        // layout that takes the inflated text_track overlay, come from that view; only the map
        // WebView comes from this fragment's own layout.
        indexFrag = (IndexFrag) this.getParentFragment();
        View view = getParentFragment().getView();
        operatingLayout =  (RelativeLayout) view.findViewById(R.id.rl_operating);
        View textTrack = getActivity().getLayoutInflater().inflate(R.layout.text_track,null);
        operatingLayout.addView(textTrack);

        addressText = (TextView) view.findViewById(R.id.tv_addr);
        addressText.setVisibility(View.VISIBLE);
        distanceText = (TextView) view.findViewById(R.id.tv_distance_between_two_places);
        distanceText.setVisibility(View.GONE);
        webView = (BridgeWebView) findView(R.id.bwv_track);

        satelliteCheckBox = (CheckBox) view.findViewById(R.id.cb_satellite);
        roadConditionCheckBox = (CheckBox) view.findViewById(R.id.cb_road_condition);
        panoramaIcon = (ImageView) view.findViewById(R.id.iv_open_panorama);
        locatedCheckBox = (CheckBox) view.findViewById(R.id.cb_located);
        locatedCheckBox.setChecked(true);//默认为选中
        distanceCheckBox = (CheckBox) view.findViewById(R.id.cb_distance_between_people_and_cars);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_refresh);

        // The client from the factory is cast to NaviDialog here and in other methods, so the
        // factory must return a NaviDialog.
        navigator = ServiceFactory.getInstance().newHttpClient();
            ((NaviDialog) navigator).onAttach(getActivity());

        mapEngine = LocatorFactory.Holder.INSTANCE;

        presenter =  new RefreshPresenter(getActivity(), this);

        ZoomControlView zoomControlView = (ZoomControlView)textTrack.findViewById(R.id.map_zoomcontrol);
        //缩放操作
        zoomControlView.setOnZoomOperation(new ZoomListener(this));

        //设置从左至右显示的设备
        DevicesSwitchView devicesSwitch = (DevicesSwitchView)textTrack.findViewById(R.id.map_devices_switch);
        // The left-to-right device switcher is shown only in demo mode, but its listener is
        // attached either way.
        if(AppConfig.demoMode){
            devicesSwitch.setVisibility(View.VISIBLE);
        }else{
            devicesSwitch.setVisibility(View.GONE);
        }
        devicesSwitch.setOnSwitchOperation(new DeviceSwitchListener(this));

        roadConditionCheckBox.setOnCheckedChangeListener(checkChangeListener);
        satelliteCheckBox.setOnCheckedChangeListener(checkChangeListener);
        panoramaIcon.setOnClickListener(this);

        /* 生成一个WebView对象 */
        WebView webView2 = new WebView(getContext());
        // Kept in a field so that the teardown methods can destroy it.
        popupWebView = webView2;

        // The chrome client gets both this fragment and the pop-up WebView and handles the page's
        // script dialogs.
        this.webView.setWebChromeClient(new MapWebChromeClient(this, webView2));//js弹出框

        ////获取Js的事件 触发手机端的方法
        this.webView.registerHandler(
                "mobileTerminalCallback", //Js调用的方法名（H5端的）
                new LatlngJsBridge(this));//触发手机端的方法名称


        ////加载指定 URL 的网页
        this.webView.loadUrl(MapInfoBuilder.MAP_URL+"&zoomControl=false");

    }
    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The panorama opens only when a device is selected, using that device's latitude and
        // longitude.
        if (panoramaIcon == v) {//启用360全景图
            if (selectedDevice != null)
                PanoDemoMainAct.start(getActivity(), selectedDevice.getLat(), selectedDevice.getLng()); // 360度全景V
        } else if (v == locatedCheckBox) {
            //定位
            if (locatedCheckBox.isChecked()) {
                // The box has already toggled when onClick runs, so a checked box re-sends the
                // selected device to the page, and an unchecked box starts a phone fix whose
                // result reaches PhoneLocationListener.
                if (selectedDevice != null) {
                    selectDevice(selectedDevice);
                }
            } else {
                BaiduLocator baiduLocator = (BaiduLocator) mapEngine.getLocator(getContext(), true, new PhoneLocationListener(this));
                baiduLocator.startLocation();// 开启定位
            }
        } else if (v == refreshIcon) {//刷新
            // Refresh re-sends the selected device, puts the locate box back to checked and
            // restarts the presenter's countdown after setting its counter to 1.
            if (selectedDevice != null) {
                selectDevice(selectedDevice);
            }
            locatedCheckBox.setChecked(true);
            presenter.countdown = 1;
            presenter.startCountdown();
        }
    }

    @Override
    public void onDestroy() {
        // The map WebView is detached from its parent and has its children removed before destroy
        // is called; onDestroyView repeats this same teardown.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (popupWebView != null) {
            popupWebView.destroy();
            popupWebView = null;
        }
        // presenter is created in onFinish, so the teardown and the pause and resume hooks assume
        // onFinish has run.
        presenter.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (popupWebView != null) {
            popupWebView.destroy();
            popupWebView = null;
        }
        presenter.stopCountdown();
        // Ends the event subscription opened in onSaveState; this needs onSaveState to have run
        // first.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The countdown runs only between onResume and onPause, so refreshes stop while the
        // fragment is not in front.
        presenter.stopCountdown();
        super.onPause();
    }

    /**
     * Permission results go on to the navigation dialog, which takes the activity with them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((NaviDialog) navigator).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        presenter.startCountdown();
        super.onResume();
    }


    @Override
    public void onLocation(Location location) {
        location.toString();
        boolean debugEnabled = DebugLog.debugEnabled;
        // Navigation runs from the phone fix to the first stored device. With no device, a message
        // is shown and pendingNavigation stays true, so the next fix tries again.
        if (pendingNavigation) {//开启导航
            CrudDao store = StringUtils.getDeviceStore(this);
            DeviceInfo device = (DeviceInfo) store.findFirst(new DeviceInfo());
            if (device == null) {
                presenter.showMessage(getContext(), getString(R.string.str_no_device));
                return;
            }

            double slat = location.getLatitude();
            double slng = location.getLongitude();
            double elat = device.getLat();
            double elng = device.getLng();
            NaviEntity entity = new NaviEntity(getActivity(), slat, slng, elat, elng);
            ((NaviDialog) navigator).showNaviDialog(entity);
            pendingNavigation = false;
        } else {
            // In the marker branch the fix's own coordinates are replaced with transformed ones
            // before the marker is sent, so the caller's Location object is changed.
            Coodinate coodinate = CoordinateTransform.transform(location.getLatitude(), location
                    .getLongitude());
            location.setLatitude(coodinate.latitude);
            location.setLongitude(coodinate.longitude);
            //发送定位
            sendLocationMarker(location, "PhoneLoc", MapSelector.mapType);
        }
    }

    //发送缩放事件
    public final void sendScaleZoom(String zoomOperation) {
        // The operator string goes unchanged into the "arithmeticOperator" field of a "ScaleZoom"
        // message; the reply callback is a no-op callback.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "ScaleZoom");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("arithmeticOperator", zoomOperation);
            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);

            String data = jsonObject.toString();
            this.webView.callHandler(
                    "javascriptHandler",
                    data, new ShowMoreNoopCallbackA(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 更新设备坐标
     */
    public final void updateDevices(JSONArray json) throws JSONException {
        // Only the first element of the array is read. Its lat and lng go to the address lookup,
        // and its macId is matched against the device store's key field.
        int length = json.length();
        double lat = 0.0;
        double lng = 0.0;
        if (length > 0 && length > 0) {
            JSONObject jsonObject = json.getJSONObject(0);
            lat = jsonObject.getDouble("lat");
            lng = jsonObject.getDouble("lng");
            String macId = jsonObject.getString("macId");
            DeviceInfo deviceInfo = (DeviceInfo) StorageManager.getInstance(activity)
                    .getDeviceStore().queryFirstByFields(new DeviceInfo(),
                            new String[]{DeviceInfo.keyOnly},
                            new String[]{macId}, null, null, null);

            if (deviceInfo != null) {
                // Locating runs on a new thread before the parent is told about the device; any
                // exception from these steps is caught, so the address lookup below still runs.
                try {
                    new Thread(new DeviceLocateTask(this, deviceInfo)).start();
                    indexFrag = (IndexFrag) this.getParentFragment();
                    indexFrag.onDeviceInfo(deviceInfo);

                } catch (Exception e) {

                }

            }

            lookupAddress(lat, lng);
        }
    }
    /**
     * Runs under the fragment lock and returns at once if the fragment is detached. It rebuilds
     * the selection and the whole device array, then posts the array to the UI thread.
     */
    @Override
    public <T> void onError(T object) {
        synchronized (this) {

            if (!this.isAdded()) {
                return;
            }
            List<DeviceInfo> devices = primaryDao.queryByFields(new DeviceInfo(),
                    new String[]{"isEnable", "isExpire"},
                    new String[]{"true", "false"}, null, null, null);
            JSONArray array = new JSONArray();


            // The stored selection is reused only if its sim id still matches a device in
            // primaryDao; otherwise the first enabled, unexpired device is selected. Example:
            // stored sim "B" still present gives selectedDevice = B, and deviceChanged is true
            // unless this is the first restore.
            if (devices.size() > 0) {

                DeviceInfo deviceInfo1 = (DeviceInfo) secondaryDao.findFirst(new DeviceInfo());
                // secondaryDao is emptied and then given only the new selection, and
                // selectedDevice is re-read from it, so the stored copy is the one used below.
                secondaryDao.deleteAll();
                if(deviceInfo1!=null){
                    String string = deviceInfo1.getSim_id();
                    DeviceInfo deviceInfo2 = (DeviceInfo) primaryDao.queryFirstByFields(
                            new DeviceInfo(),
                            new String[]{DeviceInfo.keyOnly},
                            new String[]{string}, null,null,null);
                    if(deviceInfo2==null){
                        deviceChanged = false;
                        selectedDevice = devices.get(0);
                    }else{
                        if(!firstSelection){
                            deviceChanged = true;
                        }
                        firstSelection = false;
                        selectedDevice = deviceInfo2;
                    }
                }else{
                    deviceChanged = false;
                    selectedDevice = devices.get(0);
                }

                secondaryDao.insert(selectedDevice);
                selectedDevice = (DeviceInfo) secondaryDao.findFirst(new DeviceInfo());

                indexFrag.onDeviceInfo(selectedDevice);
                // simIds is cleared before buildDeviceJson adds ids again, so its order matches
                // this array: the centred selected device first, then the others in query order.
                simIds.clear();
                JSONObject jsonObject = buildDeviceJson(selectedDevice, true);
                if (jsonObject != null) {
                    array.put(jsonObject);
                }




                // The selected device was already added as the centre, so it is skipped by sim id
                // to avoid a duplicate entry.
                for (DeviceInfo deviceInfo : devices) {
                    if (deviceInfo.getSim_id().equals(selectedDevice.getSim_id())) {
                        continue;
                    }
                    jsonObject = buildDeviceJson(deviceInfo, false);
                    if (jsonObject != null) {
                        array.put(jsonObject);
                    }

                }
            } else {
                // With no devices, an empty array is still posted, and the parent is told about a
                // null selection.
                selectedDevice =null;
            }
            this.runOnUiThreadSafely(new DataRefreshTask(this, array));
            indexFrag.onDeviceInfo(selectedDevice);
        }
    }

    /**
     * Returns null for a null device, and otherwise a marker object; if a put fails, the partly
     * filled object is returned. Offline maps use the device's icon type only when iconMap has
     * that name plus ".png", and "01" otherwise; online maps use "im_device_loc".
     */
    public final synchronized JSONObject buildDeviceJson(DeviceInfo info, boolean isCenter) {
        if (info == null) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (MapSelector.isOffline) {
                if (iconMap.containsKey(info.getIconType() + ".png")) {
                    jsonObject.put("icon", info.getIconType());
                } else {
                    jsonObject.put("icon", "01");
                }
            } else {
                jsonObject.put("icon", "im_device_loc");
            }
            jsonObject.put("macId", info.getSim_id());
            // Each call appends the sim id, so a caller must clear simIds before a full rebuild,
            // as onError does.
            simIds.add(info.getSim_id());
            // Only the centred device starts an address lookup, so each rebuild looks up one
            // address.
            if (isCenter) {
                lookupAddress(info.getLat(), info.getLng());
            }
            jsonObject.put("lat", info.getLat());
            // lat is stored as a number but lng as a string.
            jsonObject.put("lng", info.getLng() + "");
            jsonObject.put("center", isCenter);
            jsonObject.put("isVisible", true);// 是否可见
            jsonObject.put("msg", "");
            jsonObject.put("address", "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        return jsonObject;
    }


    //发送更多设备到地图上面
    public final synchronized void sendMoreDevicesToMap(JSONArray jsonDatas, boolean ifFit) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            jsonObject.put("moduleName", "MoreDevicesToMap");
            jsonObjectData.put("moreDevices", jsonDatas);
            jsonObjectData.put("mapType", MapSelector.mapType);
            jsonObjectData.put("fitBounds", ifFit);
            jsonObjectData.put("selMacId", selectedDevice != null ? selectedDevice.getSim_id() : "");
            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);
            String data = jsonObject.toString();
            this.webView.callHandler("javascriptHandler", data, new AddrCallbackA(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The address of the marker position is looked up before the message is sent. Latitude and
     * longitude go as strings with center set to true, under the caller's module name.
     */
    public final void sendLocationMarker(Location location, String moduleName, String mapType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", moduleName);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            lookupAddress(location.getLatitude(), location.getLongitude());
            jsonObjectData.put("latitude", location.getLatitude() + "");
            jsonObjectData.put("longitude", location.getLongitude() + "");
            jsonObjectData.put("center", true);
            jsonObjectData.put("mapType", mapType);

            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);

            String data = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    data, new AddrCallbackB(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup uses the current map type, which is read when the call is made, and hands its
     * result to LocationTextCallback.
     */
    public void lookupAddress(double lat, double lng) {
        String _mapType = MapSelector.mapType;
        AddressLookup.lookup(activity, false, lat, lng, _mapType, new LocationTextCallback(this));
    }

    /**
     * The isText argument is sent as the "isBounds" field.
     */
    public void drawDistanceLine(double slat, double slng, double elat, double elng, int color, boolean isText) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "DrawDistanceLineBetweenTwoPlaces");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("mapType", MapSelector.mapType);
            jsonObjectData.put("startlat", slat);
            jsonObjectData.put("startlng", slng);
            jsonObjectData.put("endLat", elat);
            jsonObjectData.put("endLng", elng);
            // Only the low 24 bits are kept, so alpha is dropped; for example, 0xFF3366CC becomes
            // 0x3366CC and then "#3366CC".
            jsonObjectData.put("color", String.format("#%06X", 0xFFFFFF & color));
            jsonObjectData.put("isBounds", isText);

            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);

            String data = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    data, new ShowMoreNoopCallbackC(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends nothing when no device is selected. The caller's macName becomes the only key in data,
     * with the open flag as its value.
     */
    public static void sendToggleState(GoogleJsShowMoreDeviceFrag frag, String moduleName, String macName, boolean open) {
        if (frag.selectedDevice != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("moduleName", moduleName);
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put(macName, open);
                jsonArray.put(jsonObjectData);
                jsonObject.put("data", jsonArray);
                String data = jsonObject.toString();

                frag.webView.callHandler("javascriptHandler",
                        data, new ShowMoreNoopCallbackB(frag));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Moves one step through simIds from the current device, and returns current when there is no
     * step to take. Example: with ["a","b","c"], next from "b" gives index 2, "c"; next from "c"
     * gives 3, which is out of range, so current comes back; an id not in the list gives -1, so
     * next picks "a".
     */
    public synchronized DeviceInfo findAdjacentDevice(boolean next, DeviceInfo current) {
        if (simIds != null && simIds.size() > 0) {
            String simId = current.getSim_id();
            int position;
            if (next) {
                position = simIds.indexOf(simId) + 1;
            } else {
                position = simIds.indexOf(simId) - 1;
            }

            if (position >= 0 && position <= simIds.size() - 1) {
                simId = simIds.get(position);
                DeviceInfo deviceInfo = (DeviceInfo) StorageManager.getInstance(activity)
                        .getDeviceStore().queryFirstByFields(
                                new DeviceInfo(),
                                new String[]{DeviceInfo.keyOnly},
                                new String[]{simId}, null, null,
                                null);
                // A device found by its key is shown on a new thread after its address lookup
                // starts; if no stored device has that sim id, current is returned.
                if (deviceInfo != null) {
                    lookupAddress(deviceInfo.getLat(), deviceInfo.getLng());
                    new Thread(new ShowDeviceTask(
                            this, deviceInfo)).start();
                    return deviceInfo;
                }
            }

        }
        return current;

    }

    /**
     * 选择设备
     */
    public synchronized void selectDevice(DeviceInfo deviceInfo) {
        // Returns without sending if the fragment is detached or the device is null; any exception
        // while building the message is caught.
        try {
            if (!this.isAdded()) {
                return;
            }
            if (deviceInfo == null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "SelTheFirstFewDevice");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("macId", deviceInfo.getSim_id());//macid
            MapInfoBuilder infoBuilder = MapInfoBuilder.getInstance(getContext());

            // The pop-up text for the page comes from MapInfoBuilder and is sent as "msg" with the
            // device's sim id.
            String description = infoBuilder.buildDescription(getContext(), deviceInfo);
            jsonObjectData.put("msg", description);
            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);

            String data = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    data, new AddrCallbackC(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除两点之间的距离
     */
    public final void clearDistanceLine() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject
                    .put("moduleName", "ClearDistanceLineBetweenTwoPlacesOverlayOptions");

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectData = new JSONObject();
            // The zoom value goes as the string "14" inside the clear message.
            jsonObjectData.put("zoom", "14");
            jsonArray.put(jsonObjectData);
            jsonObject.put("data", jsonArray);


            String data = jsonObject.toString();
            this.webView.callHandler("javascriptHandler",
                    data, new ShowMoreNoopCallbackD(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
