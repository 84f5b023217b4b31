/*
 * Builds or edits one circular fence on a Baidu map and sends it through FenceController.
 * onSaveState reads the user, the locator and the configured maximum radius. initView binds the
 * views and sets up the map and the radius seek bar. initData takes the Defence from the "defence"
 * intent extra, or builds a new one from the first stored device, then copies its status, radius,
 * circle and address onto the screen. Click handlers, location callbacks and listener objects
 * given `this` all change the shared `defence`, which the set button saves when it has no id and
 * uploads otherwise.
 */
package com.calrolix.ffb.common.view.act;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import app.util.AppConfig;
import app.util.AppUtils;
import app.callbacks.DeviceCallback;
import app.callbacks.impl.FenceDismissListener;
import app.callbacks.impl.FenceNameConfirmListener;
import app.callbacks.impl.FenceStatusListener;
import app.callbacks.impl.RadiusSeekListener;
import app.callbacks.impl.RadiusTransformer;
import app.callback2.LocationCallback;
import app.presenter.FenceController;
import app.pano.MapController;
import app.login.LoginHelper;
import app.dialog.ConfirmDialog;
import app.map.device.DeviceOverlayManager;
import app.map.device.MapClickListener;
import app.device.poll.MapSelector;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.LocatorFactory;
import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;

public class AddDefenceAct extends BaseAct implements DeviceCallback, LocationCallback, View.OnClickListener, f.e.a.j.a.callback.LocationCallback {

    public TextView addressText;
    public TextView editNameText;
    public TextView addCircleText;
    public TextView subCircleText;
    public ImageView personFocusView;
    public ImageView carFocusView;
    public DiscreteSeekBar radiusSeekBar;
    public TextView defenceNameText;
    public RadioGroup defenceSettingGroup;
    public RadioButton intoRadio;
    public RadioButton outRadio;
    public RadioButton passInAndOutRadio;
    public RadioButton closeRadio;
    public View fenceSetView;

    /**
     * The fence being edited; initData replaces it with the intent extra when one is given, and
     * every handler below writes into this one object.
     */
    public AllDefence.Defence defence = new AllDefence.Defence();

    // 地图工具类
    public MapController mapHelper;
    // 地图
    public MapView mapView;

    public DeviceInfo currentDevice;
    public User currentUser;
    public LocatorFactory serviceLocator;
    /**
     * Seek bar progress is measured from minRadius, so progress 0 means a 200 m radius; maxRadius
     * is replaced by AppConfig.maxFenceRadius in onSaveState.
     */
    public int minRadius = 200;
    public int maxRadius = 5000;

    public ConfirmDialog editDialog;

    /**
     * Field initialisers run in order, so this takes minRadius's starting value of 200 and does
     * not follow later changes to the radius bounds.
     */
    public int defaultRadius = minRadius;

    // 围栏相关的控制层
    public FenceController fenceManager;

    // 是否跟随定位信息
    public boolean followLocation = true;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_add_defence);
        currentUser = LoginHelper.getCurrentUser(getActivity());
        serviceLocator = LocatorFactory.Holder.INSTANCE;
        // initView uses maxRadius for the right-hand label and the seek bar maximum.
        maxRadius = AppConfig.maxFenceRadius;
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_fence));
        addressText = (TextView) findView(R.id.tv_addr);
        mapView = (MapView) findView(R.id.mv_defence_setting);
        subCircleText = (TextView) findView(R.id.tv_sub_circle);
        addCircleText = (TextView) findView(R.id.tv_add_circle);
        personFocusView = (ImageView) findView(R.id.iv_focusing_person);
        carFocusView = (ImageView) findView(R.id.iv_focusing_car);
        defenceNameText = (TextView) findView(R.id.tv_defence_name);
        defenceSettingGroup = (RadioGroup) findView(R.id.rg_defence_setting);
        intoRadio = (RadioButton) findView(R.id.rb_into);
        outRadio = (RadioButton) findView(R.id.rb_out);
        passInAndOutRadio = (RadioButton) findView(R.id.rb_pass_in_and_out);
        closeRadio = (RadioButton) findView(R.id.rb_close);
        editNameText = (TextView) findView(R.id.tv_click_edit_defence_name);
        radiusSeekBar = (DiscreteSeekBar) findView(R.id.dsb_fence_radius);
        fenceSetView = findView(R.id.rl_set_fence);

        // 初始化最大的半径范围
        addCircleText.setText(maxRadius + "m");
        mapHelper = new MapController(getActivity());
        // 初始化地图属性
        mapHelper.setupMap(mapView, 16.0F);
        // 隐藏缩放控件
        mapHelper.setZoomControlsVisible(false);
        // 设置隐藏比例尺
        mapHelper.mapView.showScaleControl(false);
        // The overlay manager draws the device marker and the fence circle; map taps go to
        // MapClickListener together with this screen.
        DeviceOverlayManager overlayManager = (DeviceOverlayManager) mapHelper.getMapDelegate();
        overlayManager.map.setOnMapClickListener(new MapClickListener(overlayManager, this));
        // The bar covers only the span above the minimum, e.g. 5000 - 200 = 4800 steps.
        radiusSeekBar.setMax(maxRadius - minRadius);
        // The transformer and the progress listener both get this screen, so they can read and
        // update its state.
        radiusSeekBar.setNumericTransformer(new RadiusTransformer(this));
        radiusSeekBar.setOnProgressChangeListener(new RadiusSeekListener(this));

    }

    @Override
    public void initData() {
        fenceManager = new FenceController(getActivity(), this);
        setListener();

        Intent intent = getIntent();
        // A non-null extra means an existing fence is being edited; otherwise a new one is built
        // from the stored device.
        AllDefence.Defence serializableExtra = (AllDefence.Defence) intent.getSerializableExtra("defence");

        if (serializableExtra != null) {
            defence = serializableExtra;
        } else {
            // findFirst with an empty DeviceInfo returns the first device in the user's device
            // store.
            currentDevice = (DeviceInfo) StorageManager.getInstance(getActivity()).getUserDeviceStore().findFirst(new DeviceInfo());
            // New fences default to status "3", which checks the pass-in-and-out radio below.
            defence.setStatus("3");
            defence.setRadius("200");
            defence.setFenceName(currentDevice.getUser_name());
            // useDeviceLocation sets the radius again as 200 plus the current seek progress, so
            // "200" holds only while progress is 0.
            useDeviceLocation(currentDevice);
        }

        // Status codes map "0" to closed, "1" to entering, "2" to leaving and "3" to both ways;
        // any other value leaves no radio checked. setListener has already run, so checking a
        // radio here also notifies statusListener.
        if (defence.getStatus().equals("0")) {
            closeRadio.setChecked(true);
        } else if (defence.getStatus().equals("1")) {
            intoRadio.setChecked(true);
        } else if (defence.getStatus().equals("2")) {
            outRadio.setChecked(true);
        } else if (defence.getStatus().equals("3")) {
            passInAndOutRadio.setChecked(true);
        }

        // Converts the stored radius back to progress, e.g. "1000" gives 1000 - 200 = 800.
        radiusSeekBar.setProgress(Integer.parseInt(defence.getRadius()) - minRadius);

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showCircle(defence.getLat(), defence.getLng(),
                Integer.parseInt(defence.getRadius()));

        // Looks up the address of the fence centre for the address line.
        fenceManager.fetchAddress(defence.getLat(), defence.getLng());

        defenceNameText.setText(defence.getFenceName());
    }

    /**
     * 设置点击监听
     */
    private void setListener() {
        editNameText.setOnClickListener(this);
        personFocusView.setOnClickListener(this);
        carFocusView.setOnClickListener(this);
        subCircleText.setOnClickListener(this);
        addCircleText.setOnClickListener(this);
        fenceSetView.setOnClickListener(this);

        defenceSettingGroup.setOnCheckedChangeListener(statusListener);
    }

    /**
     * Created when the object is constructed, so setListener gets a non-null listener even though
     * this field is declared after it.
     */
    public RadioGroup.OnCheckedChangeListener statusListener = new FenceStatusListener(this);

    @Override
    public void onDeviceId(String devId) {
        addressText.setText(devId);
    }

    @Override
    public void onDeviceReady() {
        ChangeAnswerEvent onChangeAnswerEvent = new ChangeAnswerEvent();
        // Subscribers match the whole string, the DefenceAct class name followed by
        // "refreshDefences", so both parts must stay in step with them.
        onChangeAnswerEvent.answer = DefenceAct.class.getName() + "refreshDefences";
        EventBus.getInstance().post(onChangeAnswerEvent);
        onPause2();
    }

    /**
     * 使用设备的位置信息
     *
     * @param device
     */
    public final void useDeviceLocation(DeviceInfo device) {
        // Copies the device's SIM id into the fence as its macId and takes the map type from
        // MapSelector.
        defence.setMacId(device.getSim_id());
        defence.setMapType(MapSelector.mapType);
        defence.setLat(device.getLat());
        defence.setLng(device.getLng());
        defence.setUserId(currentUser.getUserId());
        // Radius is 200 plus the seek progress, e.g. progress 300 gives "500".
        defence.setRadius(200 + radiusSeekBar.getProgress() + "");
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showDevice(device, MapSelector.isOffline ? device.getIconType()
                : R.mipmap.im_device_loc, true);
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).showCircle(defence.getLat(), defence.getLng(),
                Integer.parseInt(defence.getRadius()));
    }

    /**
     * 显示编辑名称对话框
     */
    public void showEditNameDialog() {
        editDialog = new ConfirmDialog(this.getActivity());
        editDialog.title = getString(R.string.com_edit_fence_name);
        // The dialog reuses the shared single-field edit layout; disableSpaces keeps spaces out of
        // the fence name.
        View view = LayoutInflater.from(activity).inflate(R.layout.et_modify_info_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.et_name);
        AppUtils.disableSpaces(editText);
        editDialog.customView = view;
        // The confirm listener gets the EditText so it can read the entered name when the user
        // accepts.
        editDialog.setYesButton(getString(R.string.str_ok), new FenceNameConfirmListener(this, editText));
        editDialog.setNoButton(getString(R.string.str_cancel), new FenceDismissListener(this));
        editDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == personFocusView) {
            // Clearing the flag makes every following location fix move the fence; fixes arrive in
            // onLocation(Location) because this screen is passed as the callback.
            followLocation = false;
            ((BaiduLocator) serviceLocator.getLocator(getActivity(), true, this)).startLocation();
        } else if (v == carFocusView) {
            DeviceInfo deviceInfo = new DeviceInfo();
            // Reloads the first stored device and moves the fence back to its position.
            currentDevice = (DeviceInfo) StorageManager.getInstance(getActivity()).getUserDeviceStore().findFirst(
                    deviceInfo);
            useDeviceLocation(currentDevice);
        } else if (v == editNameText) {
            showEditNameDialog();
        } else if (v == subCircleText) {
            // Each tap changes the radius by 100 m, since one progress step is one metre.
            radiusSeekBar.setProgress(radiusSeekBar.getProgress() - 100);
        } else if (v == addCircleText) {
            radiusSeekBar.setProgress(radiusSeekBar.getProgress() + 100);
        } else if (v == fenceSetView) {
            // A null or empty id means the server has not stored this fence yet.
            if (TextUtils.isEmpty(defence.getId())) {
                // 保存围栏的数据
                fenceManager.saveFence(defence);
            } else {
                // 上传围栏数据
                fenceManager.uploadFence(defence);
            }
        }
    }

    @Override
    public void onLocation(Location location) {
        // Null fixes are ignored.
        if (location == null) {
            return;
        }

        ((DeviceOverlayManager) mapHelper.getMapDelegate()).toBaiduLocation(location);

        // Turns on the map's own-location layer and shows the fix there with a fixed direction of
        // 100.
        mapView.getMap().setMyLocationEnabled(true);
        MyLocationData locationData = new MyLocationData.Builder().direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mapView.getMap().setMyLocationData(locationData);
        if (!followLocation) {
            defence.setLat(location.getLatitude());
            defence.setLng(location.getLongitude());
            // Keeps the current radius (200 plus progress) while the circle is redrawn at the new
            // fix.
            defence.setRadius(200 + radiusSeekBar.getProgress() + "");
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).showCircle(defence.getLat(), defence.getLng(),
                    Integer.parseInt(defence.getRadius()));
        }
    }

    @Override
    public void onLocation(double lat, double lng) {
        // Updates the fence centre and looks up the new address; the circle itself is not redrawn
        // here.
        defence.setLat(lat);
        defence.setLng(lng);
        fenceManager.fetchAddress(defence.getLat(), defence.getLng());
    }

    @Override
    public void onPageSelected(int pos) {
    }
}
