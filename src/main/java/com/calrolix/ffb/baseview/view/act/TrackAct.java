/*
 * Shows a Baidu map that tracks the first device kept in the local device store and lets the user
 * switch map layers, centre the map, open a panorama or get the distance to the device. initView
 * builds the map and a control panel laid over it, and initListener passes the stored device to
 * onValue, which keeps it in deviceInfo and draws its marker. The located box switches between
 * centring on that device and asking for a fresh position fix, which onLocation turns into a
 * my-location marker and then either a red line to the device or a move of the camera. While
 * needNavi is true, the next fix opens a navigation dialog instead. The lifecycle callbacks
 * forward to the MapView.
 */
package com.calrolix.ffb.baseview.view.act;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.ui.listeners.TrackLocationListener;
import app.ui.listeners.TrackCheckChangeListener;
import app.ui.listeners.TrackSwitchListener;
import app.presenter.UserSessionPresenter;
import app.util.ServiceFactory;
import app.util.AppConfig;
import app.callbacks.ValueCallback;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.LocatorFactory;
import f.e.a.j.a.service.BaiduLocator;
import app.map.device.DeviceOverlayManager;
import app.pano.NaviDialog;
import app.pano.MapController;
import app.callback2.StateMarker;
import app.cache.store.StorageManager;
import app.common.DebugLog;
import app.db.crud.CrudDao;

/**
 * The activity is its own click handler, the value callback for UserSessionPresenter and the
 * location callback, so all results come back to onValue and onLocation.
 */
public class TrackAct extends BaseAct implements ValueCallback, LocationCallback, View.OnClickListener {

    public MapView mapView;
    public StateMarker locator;
    public UserSessionPresenter trackPresenter;

    public CheckBox roadConditionBox;
    public CheckBox satelliteBox;
    public CheckBox locatedBox;
    public ImageView refreshView;
    public CheckBox distanceBox;
    public RelativeLayout operatingLayout;
    public TextView distanceText;
    public ImageView panoramaView;

    /**
     * Set only by onValue; it stays null until a device is delivered, and the panorama and
     * located-box handlers do nothing while it is null.
     */
    public DeviceInfo deviceInfo;
    public LocatorFactory mapPresenter;
    public MapController mapHelper;

    /**
     * When true, onLocation uses the next fix only for the navigation dialog and then clears this
     * flag, so each request opens one dialog.
     */
    public boolean needNavi = false;

    /**
     * Passed to showLine so the overlay can tell the first line drawn from later redraws;
     * onLocation clears it after the first one.
     */
    public boolean firstDraw = true;

    /**
     * One listener instance serves both the road-condition and the satellite check boxes.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new TrackCheckChangeListener(TrackAct.this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        addBottomView(R.layout.act_track);

    }

    @Override
    public void initView() {
        operatingLayout = (RelativeLayout) findView(R.id.rl_operating);
        // The controls live in this inflated panel inside rl_operating, so they are looked up
        // through rightView and not through findView.
        View rightView = getLayoutInflater().inflate(R.layout.text_track, null);
        operatingLayout.addView(rightView);
        rightView.findViewById(R.id.tv_addr).setVisibility(View.GONE);
        distanceText = (TextView) rightView.findViewById(R.id.tv_distance_between_two_places);
        distanceText.setVisibility(View.GONE);

        mapView = (MapView) findView(R.id.mv_track);
        satelliteBox = (CheckBox) rightView.findViewById(R.id.cb_satellite);
        roadConditionBox = (CheckBox) rightView.findViewById(R.id.cb_road_condition);
        panoramaView = (ImageView) rightView.findViewById(R.id.iv_open_panorama);
        locatedBox = (CheckBox) rightView.findViewById(R.id.cb_located);
        distanceBox = (CheckBox) rightView.findViewById(R.id.cb_distance_between_people_and_cars);
        // The box starts checked, so the first tap unchecks it and starts a location request.
        locatedBox.setChecked(true);
        refreshView = (ImageView) rightView.findViewById(R.id.iv_refresh);
        locator = ServiceFactory.getInstance().getStateMarker();
        ((NaviDialog) locator).onAttach(getActivity());
        mapPresenter = LocatorFactory.Holder.INSTANCE;
        trackPresenter = new UserSessionPresenter(getActivity(), this);

        mapHelper = new MapController(getActivity());
        // The map opens at zoom level 14.
        mapHelper.setupMap(mapView, 14f);

        ZoomControlView zoomControlView = (ZoomControlView) rightView.findViewById(R.id.map_zoomcontrol);
        zoomControlView.setMapView(mapView);
        mapView.showZoomControls(false);// 隐藏百度地图自带的缩放按钮
        mapHelper.mapView.showScaleControl(false);
        // 隐藏百度地图的缩放尺
        mapHelper.setZoomControlsVisible(false); // 隐藏

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).mapContainer = mapView;
        // The panorama view gets its click handler here, while the located box and refresh view
        // get theirs in initListener.
        roadConditionBox.setOnCheckedChangeListener(checkChangeListener);
        satelliteBox.setOnCheckedChangeListener(checkChangeListener);
        panoramaView.setOnClickListener(this);

        // This local copy only sets the title from the device's user name; the field deviceInfo is
        // filled later through onValue.
        CrudDao deviceStore = StorageManager.getInstance(getActivity()).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = (DeviceInfo) deviceStore.findFirst(deviceInfo);
        if (deviceInfo != null) {
            setTitle2(deviceInfo.getUser_name());
        }
    }

    @Override
    public void initListener() {
        locatedBox.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        distanceBox.setOnCheckedChangeListener(new TrackSwitchListener(this));
        // If the store holds no device, onValue is never called and no marker is drawn.
        CrudDao deviceStore = StorageManager.getInstance(activity).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = (DeviceInfo) deviceStore.findFirst(deviceInfo);
        if (deviceInfo != null) {
            onValue(deviceInfo);
        }
    }

    @Override
    public void onClick(View view) {
        if (panoramaView == view) {
            if (deviceInfo != null) {
                PanoDemoMainAct.start(getActivity(), deviceInfo.getLat(), deviceInfo.getLng());
            }
        } else if (view == locatedBox) {
            // CompoundButton toggles itself before the click listener runs, so isChecked gives the
            // state after this tap.
            if (locatedBox.isChecked()) {
                if (deviceInfo != null) {
                    ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(deviceInfo.getLat(), deviceInfo.getLng());
                }
            } else {
                // Each unchecking asks the factory for a locator with a new TrackLocationListener
                // bound to this activity and starts it.
                BaiduLocator locationHelper = (BaiduLocator) mapPresenter.getLocator(getActivity(), true, new TrackLocationListener(this));
                locationHelper.startLocation();
            }
        } else if (view == refreshView) {
            trackPresenter.startCountdown();
        }
    }

    @Override
    public void onDestroy() {
        // The track overlay is cleared before the map view is destroyed, because the overlay draws
        // on that map.
        super.onDestroy();
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).clearTrack();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result also goes to the locator dialog, which made the request in its
        // role as a NaviDialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((NaviDialog) locator).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        // The position is ignored: any call opens the device list.
        startActivity2(getActivity(), DevicesListAct.class, null);
    }

    @Override
    public void onLocation(Location location) {
        location.toString();
        if (DebugLog.debugEnabled) {
        }

        // Each fix reads the device from the store again instead of using the field, so a fix does
        // nothing to the device marker.
        CrudDao deviceStore = StorageManager.getInstance(getActivity()).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = (DeviceInfo) deviceStore.findFirst(deviceInfo);

        if (needNavi) {// 导航

            if (deviceInfo == null) {
                return;
            }
            // The route runs from the phone's current position to the stored device's coordinates.
            NaviEntity entity = new NaviEntity(getActivity(), location.getLatitude(), location.getLongitude(), deviceInfo.getLat(), deviceInfo.getLng());
            ((NaviDialog) locator).showNaviDialog(entity);
            needNavi = false;
            return;
        }
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).toBaiduLocation(location);
        mapView.getMap().setMyLocationEnabled(true);
        // The heading is always set to 100, whatever the real bearing of the fix is.
        MyLocationData locationData = new MyLocationData.Builder()//
                .direction(100)//
                .latitude(location.getLatitude())//
                .longitude(location.getLongitude()).build();

        mapView.getMap().setMyLocationData(locationData);

        // With the distance box checked, a red line is drawn from the phone to the device;
        // otherwise the camera just moves to the phone.
        if (distanceBox.isChecked()) {
            if (deviceInfo == null) {
                return;
            }

            ((DeviceOverlayManager) mapHelper.getMapDelegate()).showLine(locationData.latitude, locationData.longitude, deviceInfo.getLat(), deviceInfo.getLng(), mapView.getMap(), Color.RED, firstDraw);
            firstDraw = false;
        } else {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(locationData.latitude, locationData.longitude);
        }
    }

    @Override
    public <T> void onValue(T object) {
        // A null value is ignored, so the last device and marker stay in place.
        if (object == null) {
            return;
        }
        // Any non-null value must be a DeviceInfo or the cast throws.
        deviceInfo = (DeviceInfo) object;
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showSelectedDevice(deviceInfo, -1, R.mipmap.im_device_loc, true, AppConfig.testMode, false);
    }
}
