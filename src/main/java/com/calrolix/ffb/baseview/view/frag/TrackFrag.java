/*
 * Shows the bound device on a Baidu map as a child of IndexFrag, binding controls that live in the
 * parent fragment's view and drawing through the DeviceOverlayManager delegate. The device arrives
 * through onValue: initListener feeds it the first device in the bound-device store, and the
 * UserSessionPresenter built in initView is given this fragment as its callback. Location fixes
 * either open a navigation dialog or place the user's marker, optionally joined to the bound
 * device by a red line. Refresh recentres on the stored device and asks IndexFrag to reset its
 * device presenter, while outside listener classes reach this state through the static accessors.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.callback2.StateMarker;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.Locator;
import f.e.a.j.a.service.LocatorFactory;
import app.pano.NaviDialog;
import app.pano.TextureMapController;
import app.map.device.DeviceOverlayManager;
import app.util.AppConfig;
import app.util.ServiceFactory;
import app.presenter.UserSessionPresenter;
import app.callbacks.ValueCallback;
import app.cache.store.StorageManager;
import app.ui.listener.MapOptionListener;
import app.ui.listener.TrackLocationListener;
import app.ui.listener.TrackToggleListener;
import app.db.crud.CrudDao;

public class TrackFrag extends BaseFrag implements ValueCallback, LocationCallback, View.OnClickListener {

    public LocatorFactory locatorFactory;
    public StateMarker permissionHelper;
    public TextureMapController mapHelper;
    public TextureMapView mapView;             //百度地图控件
    public CheckBox satelliteCheckBox;                                             //卫星地图选择按钮
    public CheckBox roadConditionCheckBox;                                         //路况信息地图选择按钮
    public CheckBox locatedCheckBox;                                               //已定位
    public CheckBox distanceCheckBox;
    public ImageView panoramaImageView;                                            //全景按钮
    public ImageView refreshImageView;       //手动刷新图状
    public DeviceInfo device;
    public TextView distanceView;              //两点之间距离
    public RelativeLayout operatingLayout;
    public IndexFrag indexFrag;
    /**
     * When true, the next onLocation opens a navigation dialog to the bound device instead of
     * drawing the fix, then resets itself to false.
     */
    public boolean navigateOnNextFix = false;
    /**
     * True only for the first distance line drawn since it was last set; onLocation clears it
     * after each showLine.
     */
    public boolean firstLocate = true;
    /**
     * One instance is shared by the satellite and road-condition checkboxes.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new MapOptionListener(this);

    //供外部监听器访问
    public static TextureMapController getMapHelper(TrackFrag frag) {
        return frag.mapHelper;
    }

    public static TextureMapView getMapView(TrackFrag frag) {
        return frag.mapView;
    }

    public static boolean isFirstLocate(TrackFrag frag) {
        return frag.firstLocate;
    }

    public static TextView getDistanceView(TrackFrag frag) {
        return frag.distanceView;
    }

    public static LocatorFactory getLocatorFactory(TrackFrag frag) {
        return frag.locatorFactory;
    }

    /**
     * Returns the value it just stored, not the previous one.
     */
    public static boolean setFirstLocate(TrackFrag frag, boolean firstLocate) {
        frag.firstLocate = firstLocate;
        return firstLocate;
    }

    @Override
    public void initView() {
        // Precondition: the parent must be an IndexFrag whose view already exists, since the cast
        // and getView() result are used unchecked.
        Fragment fragment = getParentFragment();
        indexFrag = (IndexFrag) fragment;
        View fragView = fragment.getView();

        operatingLayout = (RelativeLayout) fragView.findViewById(R.id.rl_operating);
        // The text_track overlay is inflated without a parent and added to the parent's operating
        // layout.
        View view2 = getActivity().getLayoutInflater().inflate(R.layout.text_track, null);
        operatingLayout.addView(view2);
        fragView.findViewById(R.id.tv_addr).setVisibility(View.GONE);
        distanceView = (TextView) fragView.findViewById(R.id.tv_distance_between_two_places);
        distanceView.setVisibility(View.GONE);

        mapView = (TextureMapView) findView(R.id.mv_track);
        satelliteCheckBox = (CheckBox) fragView.findViewById(R.id.cb_satellite);                   //卫星地图开关按钮
        roadConditionCheckBox = (CheckBox) fragView.findViewById(R.id.cb_road_condition);    //路况开关按钮
        panoramaImageView = (ImageView) fragView.findViewById(R.id.iv_open_panorama);
        locatedCheckBox = (CheckBox) fragView.findViewById(R.id.cb_located);
        distanceCheckBox = (CheckBox) fragView.findViewById(R.id.cb_distance_between_people_and_cars);//两点之间距离开关按钮
        // Starts checked, so the first tap unchecks it and onClick requests a location fix.
        locatedCheckBox.setChecked(true);
        refreshImageView = (ImageView) fragView.findViewById(R.id.iv_refresh);

        permissionHelper = ServiceFactory.getInstance().getNaviHelper();
        ((NaviDialog) permissionHelper).onAttach(getActivity());

        locatorFactory = LocatorFactory.Holder.INSTANCE;
        // The presenter is kept in no field; the callback reference passed to it is its only link
        // to this fragment.
        new UserSessionPresenter(getActivity(), this);
        mapHelper = new TextureMapController(getActivity());
        // Initial zoom level for the map is 14.
        mapHelper.setupMap(mapView, 14.0F);
        // Here the zoom control is looked up in the parent's view, not in the inflated overlay.
        ZoomControlView zoomControlView = (ZoomControlView) fragView.findViewById(R.id.map_zoomcontrol);
        zoomControlView.setMapView(mapView);

        // Built-in zoom buttons and scale bar are hidden in favour of the ZoomControlView.
        mapView.showZoomControls(false);
        mapHelper.textureMapView.showScaleControl(false);
        mapHelper.setZoomControlsVisible(false);

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).mapContainer = mapView;

        roadConditionCheckBox.setOnCheckedChangeListener(checkedListener);
        satelliteCheckBox.setOnCheckedChangeListener(checkedListener);
        panoramaImageView.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // A click listener, not a checked-change one, so only user taps reach onClick.
        locatedCheckBox.setOnClickListener(this);
        refreshImageView.setOnClickListener(this);
        distanceCheckBox.setOnCheckedChangeListener(new TrackToggleListener(this));

        // Shows the stored bound device at once, if one exists, through the same onValue path.
        CrudDao boundDeviceDao = StorageManager.getInstance(activity).getUserDeviceStore();
        DeviceInfo deviceInfo = (DeviceInfo) boundDeviceDao.findFirst(new DeviceInfo());
        if (deviceInfo != null) {
            onValue(deviceInfo);
        }
    }

    @Override
    public void onDestroy() {//activiy销毁时。
        // The base class cleans up first, then the overlay track is cleared and the map view
        // destroyed.
        super.onDestroy();
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).clearTrack();
        mapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Only the map's lifecycle is forwarded; this fragment runs no countdown of its own.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onRightClick() {
        // Settings open only while the activity's bottom navigation bar is visible.
        if (getActivity().findViewById(R.id.bottom_navigation_bar_container).getVisibility() == View.VISIBLE) {
            startActivity3(getContext(), SettingsAct.class, null);
        }
    }

    @Override
    public void onPause() {//停止所有工作，被另一项活动取代
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        ((NaviDialog) permissionHelper).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onPageSelected(int position) {
        // Every page selection, whatever the position, opens the device list.
        startActivity3(getContext(), DevicesListAct.class, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_track;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity; the panorama opens only when device is non-null.
        if (panoramaImageView == view) {                            //全景按钮
            if (device != null) {
                PanoDemoMainAct.start(getActivity(),
                        device.getLat(),
                        device.getLng());
            }
        } else if (locatedCheckBox == view) {
            // isChecked already shows the state after this tap: checked recentres on device,
            // unchecked starts a locator with a TrackLocationListener.
            if (locatedCheckBox.isChecked()) {
                if (device != null) {
                    ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(device.getLat(), device.getLng());
                }
            } else {
                //点击显示MyLoc
                Locator locator = (Locator) locatorFactory.getLocator(getContext(), true, new TrackLocationListener(TrackFrag.this));
                locator.startLocation();

            }
        } else if (view == refreshImageView) {//刷新的不是定位
            // Recentres on whatever the bound store holds now rather than the device field, and
            // asks IndexFrag to reset its device presenter even when the store is empty.
            CrudDao boundDeviceDao = StorageManager.getInstance(activity).getUserDeviceStore();
            DeviceInfo fullDeviceInfo = (DeviceInfo) boundDeviceDao.findFirst(new DeviceInfo());
            if (fullDeviceInfo != null)
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(fullDeviceInfo.getLat(), fullDeviceInfo.getLng());
            indexFrag.resetDevicePresenter();
        }
    }

    @Override
    public <T> void onValue(T result) {
        // Results are dropped when the fragment is detached or the result is null.
        if (!isAdded()) {
            return;
        }

        if (result == null) {
            return;
        }

        // A non-null result must be a DeviceInfo; it replaces device and is drawn as the selected
        // device with the im_device_loc icon, passing AppConfig.testMode through.
        device = (DeviceInfo) result;

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showSelectedDevice(device, -1, R.mipmap.im_device_loc, true, AppConfig.testMode, false);
    }

    @Override
    public void onLocation(Location location) {
        // Fixes that arrive once the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        location.toString();

        CrudDao boundDeviceDao = StorageManager.getInstance(activity).getUserDeviceStore();
        // The bound device is read again from the store on every fix rather than taken from the
        // device field.
        DeviceInfo fullDeviceInfo = (DeviceInfo) boundDeviceDao.findFirst(new DeviceInfo());

        // Navigation needs a bound device; without one the fix is dropped and the flag stays set.
        if (navigateOnNextFix) {
            if (fullDeviceInfo == null) {
                return;
            }
            NaviEntity naviEntity = new NaviEntity(getActivity(), location.getLatitude(), location.getLongitude(), fullDeviceInfo.getLat(), fullDeviceInfo.getLng());
            ((NaviDialog) permissionHelper).showNaviDialog(naviEntity);
            navigateOnNextFix = false;
        } else {

            ((DeviceOverlayManager) mapHelper.getMapDelegate()).toBaiduLocation(location);

            // Turns on the map's own-location layer so the marker set below is shown.
            mapView.getMap().setMyLocationEnabled(true);//显示定位按钮,并可以捕获定位数据更新事件

            //myLocationData代表自己的位置【比如蓝点】
            MyLocationData.Builder myLocationData = new MyLocationData.Builder().direction(100).latitude(location.getLatitude()).longitude(location.getLongitude());//定位数据建造器
            // Direction is always 100, not taken from the fix.
            mapView.getMap().setMyLocationData(myLocationData.build());

            // Checked: a red line joins the user to the bound device, or the method stops after
            // the marker when none is bound; unchecked, the map pans to the user.
            if (distanceCheckBox.isChecked()) {
                if (fullDeviceInfo == null) {
                    return;
                }
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).showLine(myLocationData.build().latitude, myLocationData.build().longitude, fullDeviceInfo.getLat(), fullDeviceInfo.getLng(), mapView.getMap(), Color.RED, firstLocate);
                firstLocate = false;
            } else {
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(myLocationData.build().latitude, myLocationData.build().longitude);
            }


        }
    }


}
