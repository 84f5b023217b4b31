/*
 * Shows the stored devices on a Baidu map as a child of IndexFrag, reusing controls that live in
 * the parent fragment's view. initView binds those controls, builds the map through
 * TextureMapController and hands map drawing to the DeviceOverlayManager delegate. onResume and
 * onPause start and stop the RefreshPresenter countdown together with the map's own lifecycle.
 * When the presenter calls onError, the fragment reads non-expired devices from local storage,
 * picks one as the bound device, tells IndexFrag about it and draws them all. Location fixes
 * either open a navigation dialog or place the user's marker, optionally joined to the bound
 * device by a line, and outside listener classes reach this state through the static accessors.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.app.Activity;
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
import com.calrolix.ffb.libbaidumap.view.DevicesSwitchView;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;
import com.calrolix.ffb.libbasemap.entity.NaviEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.callback2.StateMarker;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import rx.Subscription;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.Locator;
import f.e.a.j.a.service.LocatorFactory;
import app.pano.NaviDialog;
import app.pano.TextureMapController;
import app.map.device.DeviceOverlayManager;
import app.util.AppConfig;
import app.util.ServiceFactory;
import app.presenter.RefreshPresenter;
import app.callbacks.ErrorCallback;
import app.cache.store.StorageManager;
import app.ui.listener.DeviceAddCallback;
import app.ui.listener.DeviceLocateTask;
import app.ui.listener.DeviceSwitchListener;
import app.ui.listener.LocationToggleListener;
import app.ui.listener.MessageSubscriber;
import app.ui.listener.MyLocationListener;
import app.ui.listener.MapLayerCheckListener;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;

import java.util.List;

public class ShowMoreDeviceFrag extends BaseFrag implements ErrorCallback, LocationCallback, View.OnClickListener {

    /**
     * Created in initView; its countdown runs only between onResume and onPause, and the refresh
     * button forces it by setting countdown to 1 and starting it again.
     */
    public RefreshPresenter devicePresenter;
    /**
     * Set in initData and released in onDestroyView, so events reach MessageSubscriber only while
     * the view exists.
     */
    public Subscription subscription;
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
     * When true, the next onLocation opens a navigation dialog from the user's fix to the bound
     * device instead of drawing the location, then resets itself to false so one request gives one
     * dialog.
     */
    public boolean navigateOnNextFix = false;
    /**
     * Passed to showLine on each distance fix and cleared right after, so only the first line
     * drawn since it was last set receives true; setFirstLocate lets listeners set it again.
     */
    public boolean firstLocate = true;
    /**
     * One instance is shared by the satellite and road-condition checkboxes.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new MapLayerCheckListener(this);
    /**
     * Store of all devices; onError filters it on isExpire and looks the last bound device up in
     * it by sim id.
     */
    public final CrudDao deviceDao = StorageManager.getInstance(activity).getDeviceStore();
    /**
     * Store of the bound device; onError empties it and inserts the one device it chose.
     */
    public final CrudDao boundDeviceDao = StorageManager.getInstance(activity).getUserDeviceStore();

    //供外部监听器访问
    public static Activity getHostActivity(ShowMoreDeviceFrag frag) {
        return frag.activity;
    }

    public static TextureMapController getMapHelper(ShowMoreDeviceFrag frag) {
        return frag.mapHelper;
    }

    public static TextureMapView getMapView(ShowMoreDeviceFrag frag) {
        return frag.mapView;
    }

    public static IndexFrag getIndexFrag(ShowMoreDeviceFrag frag) {
        return frag.indexFrag;
    }

    public static boolean isFirstLocate(ShowMoreDeviceFrag frag) {
        return frag.firstLocate;
    }

    public static TextView getDistanceView(ShowMoreDeviceFrag frag) {
        return frag.distanceView;
    }

    public static LocatorFactory getLocatorFactory(ShowMoreDeviceFrag frag) {
        return frag.locatorFactory;
    }

    /**
     * Returns the value it just stored, not the previous one.
     */
    public static boolean setFirstLocate(ShowMoreDeviceFrag frag, boolean firstLocate) {
        frag.firstLocate = firstLocate;
        return firstLocate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_show_more_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Routes every ChangeAnswerEvent on the shared bus to MessageSubscriber while the view
        // exists; onDestroyView ends the subscription.
        subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new MessageSubscriber(this));
    }

    @Override
    public void initView() {
        // Precondition: this fragment must be a child of IndexFrag and the parent's view must
        // already exist, because the cast and getView() result are used unchecked.
        Fragment fragment = getParentFragment();
        indexFrag = (IndexFrag) fragment;
        View fragView = fragment.getView();

        operatingLayout = (RelativeLayout) fragView.findViewById(R.id.rl_operating);
        // Inflates the text_track overlay without a parent and adds it to the parent's operating
        // layout; the zoom control and device switch are found inside this inflated view.
        View view2 = getActivity().getLayoutInflater().inflate(R.layout.text_track, null);
        operatingLayout.addView(view2);
        // The address text is hidden for this page, and the distance text starts hidden;
        // getDistanceView exposes it to outside listeners.
        fragView.findViewById(R.id.tv_addr).setVisibility(View.GONE);
        distanceView = (TextView) fragView.findViewById(R.id.tv_distance_between_two_places);
        distanceView.setVisibility(View.GONE);

        // Only the map comes from this fragment's own layout; every other control is looked up in
        // the parent's view.
        mapView = (TextureMapView) findView(R.id.mv_track);
        satelliteCheckBox = (CheckBox) fragView.findViewById(R.id.cb_satellite);                   //卫星地图开关按钮
        roadConditionCheckBox = (CheckBox) fragView.findViewById(R.id.cb_road_condition);    //路况开关按钮
        panoramaImageView = (ImageView) fragView.findViewById(R.id.iv_open_panorama);
        locatedCheckBox = (CheckBox) fragView.findViewById(R.id.cb_located);
        distanceCheckBox = (CheckBox) fragView.findViewById(R.id.cb_distance_between_people_and_cars);//两点之间距离开关按钮
        // Starts checked, so the first tap unchecks it and onClick requests a fresh location fix.
        locatedCheckBox.setChecked(true);
        refreshImageView = (ImageView) fragView.findViewById(R.id.iv_refresh);

        // The navi helper is used as a NaviDialog throughout: attached to the activity here, then
        // given permission results and navigation requests later.
        permissionHelper = ServiceFactory.getInstance().getNaviHelper();
        ((NaviDialog) permissionHelper).onAttach(getActivity());
        locatorFactory = LocatorFactory.Holder.INSTANCE;
        devicePresenter = new RefreshPresenter(getActivity(), this);
        mapHelper = new TextureMapController(getActivity());
        // Initial zoom level for the map is 14.
        mapHelper.setupMap(mapView, 14.0F);
        ZoomControlView zoomControlView = (ZoomControlView) view2.findViewById(R.id.map_zoomcontrol);
        zoomControlView.setMapView(mapView);

        // Built-in zoom buttons and scale bar are hidden; zooming goes through the ZoomControlView
        // bound above.
        mapView.showZoomControls(false);
        mapHelper.textureMapView.showScaleControl(false);
        mapHelper.setZoomControlsVisible(false);

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).mapContainer = mapView;

        roadConditionCheckBox.setOnCheckedChangeListener(checkedListener);
        satelliteCheckBox.setOnCheckedChangeListener(checkedListener);
        panoramaImageView.setOnClickListener(this);

        // The overlay delegate's marker adapter and the device switch listener share this one
        // bound-device store.
        final CrudDao userDeviceDao = StorageManager.getInstance(getContext()).getUserDeviceStore();
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).markerAdapter = new DeviceAddCallback(ShowMoreDeviceFrag.this, userDeviceDao);

        DevicesSwitchView devicesSwitchView = (DevicesSwitchView) view2.findViewById(R.id.map_devices_switch);
        // The device switch is visible only in AppConfig.demoMode, but its listener is attached
        // either way.
        if (AppConfig.demoMode){
            devicesSwitchView.setVisibility(View.VISIBLE);
        } else{
            devicesSwitchView.setVisibility(View.GONE);
        }

        devicesSwitchView.setOnSwitchOperation(new DeviceSwitchListener(ShowMoreDeviceFrag.this, userDeviceDao));
    }

    @Override
    public void onPageSelected(int position) {
        // Every page selection, whatever the position, opens the device list.
        startActivity3(getContext(), DevicesListAct.class, null);
    }

    @Override
    public void initListener() {
        // The located box uses a click listener rather than a checked-change one, so the
        // setChecked(true) in initView does not reach onClick; only user taps do.
        locatedCheckBox.setOnClickListener(this);
        refreshImageView.setOnClickListener(this);

        distanceCheckBox.setOnCheckedChangeListener(new LocationToggleListener(this));
    }

    @Override
    public void onResume() {
        // The map resumes before the presenter countdown starts; onPause stops them in the same
        // order.
        mapView.onResume();
        devicePresenter.startCountdown();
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
        devicePresenter.stopCountdown();
        super.onPause();
    }

    /**
     * Passes permission results unchanged, with the host activity, to the navi helper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        ((NaviDialog) permissionHelper).onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {//activiy销毁时。
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).clearTrack();
        // The overlay delegate's track is cleared before the map view is destroyed and before the
        // base class cleans up.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the call when the subscription has already ended.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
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
            // unchecked starts a new locator with a MyLocationListener for this fragment.
            if (locatedCheckBox.isChecked()) {
                if (device != null) {
                    ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(device.getLat(), device.getLng());
                }

            } else {
                //点击显示MyLoc
                Locator locator = (Locator) locatorFactory.getLocator(getContext(), true, new MyLocationListener(this));
                locator.startLocation();

            }
        } else if (view == refreshImageView) {//刷新的不是定位
            // Refresh runs through the presenter's countdown with its value forced to 1, not
            // through the locator.
            devicePresenter.countdown = 1;
            devicePresenter.startCountdown();
        }
    }

    public void showDevice(DeviceInfo deviceInfo) {
        // Null devices and calls made while the fragment is not added are dropped; otherwise the
        // map update is handed to a DeviceLocateTask run through runOnUiThreadSafely.
        if (deviceInfo == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        runOnUiThreadSafely(new DeviceLocateTask(this, deviceInfo));
    }

    @Override
    public void onLocation(Location location) {
        // Fixes that arrive once the fragment is detached are ignored.
        if (!isAdded()) {
            return;
        }
        location.toString();

        // The target device is read again from the bound-device store on every fix rather than
        // taken from the device field.
        DeviceInfo deviceInfo = (DeviceInfo) ((BaseDao) StorageManager.getInstance(getContext()).getUserDeviceStore()).findFirst(new DeviceInfo());

        // Navigation needs a bound device; without one the fix is dropped and the flag stays set
        // for the next fix.
        if (navigateOnNextFix) {
            if (deviceInfo == null) {
                return;
            }
            NaviEntity naviEntity = new NaviEntity(getActivity(), location.getLatitude(), location.getLongitude(), deviceInfo.getLat(), deviceInfo.getLng());
            ((NaviDialog) permissionHelper).showNaviDialog(naviEntity);
            navigateOnNextFix = false;
        } else {

            ((DeviceOverlayManager) mapHelper.getMapDelegate()).toBaiduLocation(location);

            // Turns on the map's own-location layer so the marker set below is shown.
            mapView.getMap().setMyLocationEnabled(true);//显示定位按钮,并可以捕获定位数据更新事件

            //myLocationData代表自己的位置【比如蓝点】
            MyLocationData.Builder myLocationData = new MyLocationData.Builder().direction(100).latitude(location.getLatitude()).longitude(location.getLongitude());//定位数据建造器
            // Direction is always 100, not taken from the fix; each later build() gives the same
            // latitude and longitude from this builder.
            mapView.getMap().setMyLocationData(myLocationData.build());

            // With the distance box checked, a red line joins the user to the bound device, or the
            // method stops after placing the marker when none is bound; unchecked, the map just
            // pans to the user.
            if (distanceCheckBox.isChecked()) {
                if (deviceInfo == null) {
                    return;
                }
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).showLine(myLocationData.build().latitude, myLocationData.build().longitude, deviceInfo.getLat(), deviceInfo.getLng(), mapView.getMap(), Color.RED, firstLocate);
                firstLocate = false;
            } else {
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).animateToPoint(myLocationData.build().latitude, myLocationData.build().longitude);
            }


        }
    }

    @Override
    public <T> void onError(T result) {
        // Loads devices from storage and shows them; ignored once detached. showMultiDevices runs
        // even when the list is empty, and then device keeps whatever value it had before.
        if (!isAdded()) {
            return;
        }

        //未过期的设备
        List deviceInfoList = ((BaseDao) deviceDao).queryByFields(new DeviceInfo(), new
                String[]{"isExpire"}, new String[]{"false"}, null, null, null);
        // Only devices whose isExpire field is the string "false" are used. The last bound device
        // is read before the bound store is emptied, then looked up in the full store by
        // DeviceInfo.keyOnly equal to its sim id; if there is none, or no device was bound, the
        // first non-expired device is chosen.
        if (deviceInfoList.size() > 0) {
            DeviceInfo deviceInfo = (DeviceInfo) ((BaseDao) boundDeviceDao).findFirst(new DeviceInfo());//上次绑定的设备
            ((BaseDao) boundDeviceDao).deleteAll();
            if (deviceInfo != null) {
                //优先显示上次选择的设备
                String simId = deviceInfo.getSim_id();
                device = (DeviceInfo) ((BaseDao) deviceDao).queryFirstByFields(new DeviceInfo(), new String[]{DeviceInfo.keyOnly}, new String[]{simId}, null, null, null);
                if (device == null) {
                    device = (DeviceInfo) deviceInfoList.get(0);
                }
            } else {
                device = (DeviceInfo) deviceInfoList.get(0);
            }
            ((BaseDao) boundDeviceDao).insert(device);
            // The device is read back from the bound store after insertion, and that result is
            // what IndexFrag receives and the overlay marks as selected.
            device = (DeviceInfo) ((BaseDao) boundDeviceDao).findFirst(new DeviceInfo());                //拿到要显示的设备
            indexFrag.onDeviceInfo(device);
        }

        //地图上显示出那些设备。
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showMultiDevices(deviceInfoList, device, true);
        deviceInfoList.toString();
    }
}
