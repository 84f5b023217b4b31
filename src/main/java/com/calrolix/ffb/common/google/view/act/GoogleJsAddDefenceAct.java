/*
 * Screen for creating or editing one geofence (an AllDefence.Defence) drawn by a map page loaded
 * into a BridgeWebView. initContent adds the layout and reads the current user, the locator and
 * the maximum radius; initViews wires the seek bar, the chrome client and the
 * mobileTerminalCallback JS handler. initData fills defence either from the intent or, for a new
 * fence, from the first stored device. Taps on the person or car icon produce a phone or device
 * position, which pushFenceToWeb turns into JSON for the page; the save area creates or uploads
 * the fence through FenceController. The public static accessors let the separate listener classes
 * read and change this screen's state.
 */
package com.calrolix.ffb.common.google.view.act;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.DefenceAct;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import app.callbacks.DeviceCallback;
import app.map.info.MapInfoBuilder;
import app.google.web.DefenceWebChromeClient;
import app.google.web.FenceDialogDismissListener;
import app.google.web.FenceJsCallback;
import app.google.web.FenceJsHandler;
import app.google.web.FenceNameConfirmListener;
import app.google.web.FenceStatusRadioListener;
import app.google.web.RadiusOffsetMapper;
import app.google.web.RadiusSeekBarListener;
import app.presenter.FenceController;
import app.util.AppConfig;
import app.util.AppUtils;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.login.LoginHelper;
import f.e.a.j.a.callback.LocationCallback;
import f.e.a.j.a.service.BaiduLocator;
import f.e.a.j.a.service.LocatorFactory;
import app.device.poll.MapSelector;
import app.cache.store.StorageManager;
import app.common.geo.CoordinateTransform;
import app.dialog.ConfirmDialog;
import app.db.crud.CrudDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         添加电子围栏
 */
public class GoogleJsAddDefenceAct extends BaseAct implements DeviceCallback, app.callback2.LocationCallback,
		View.OnClickListener,
		LocationCallback {
 /**
  * Hosts the map page. pushFenceToWeb sends fence JSON to it through the javascriptHandler
  * handler, and the page calls back into this screen through mobileTerminalCallback.
  */
 public BridgeWebView webView;
 /**
  * Extra WebView handed to the chrome client, kept so that onDestroy can destroy it.
  */
 private WebView chromeClientWebView;

 public ImageView carIcon;
 public ImageView personIcon;
 public TextView addCircleButton;
 public TextView subCircleButton;

 //围栏状态
 public RadioGroup statusGroup;
 /**
  * 围栏进入状态
  */
 public RadioButton intoButton;
 /**
  * 围栏出去状态
  */
 public RadioButton outButton;
 /**
  * 围栏进出状态
  */
 public RadioButton passInAndOutButton;
 /**
  * 关闭围栏状态
  */
 public RadioButton closeButton;
 //编辑围栏名称
 public TextView editNameButton;
 public TextView defenceNameText;// 围栏名称

 // 地址描述
 public TextView addressText;
 public ConfirmDialog editNameDialog;

 /**
  * 拖动条 围栏半径
  */
 public DiscreteSeekBar radiusSeekBar;
 /**
  * MIN_RADIUS is the offset between seek bar progress and radius in metres. MAX_RADIUS is
  * overwritten with AppConfig.maxFenceRadius in initContent; the seek bar range and the add-button
  * label use whatever value it holds when initViews runs.
  */
 public int MIN_RADIUS = 200;
 public int MAX_RADIUS = 1000;

 public User user;
 public DeviceInfo deviceInfo;
 /**
  * Starts as an empty Defence and is replaced in initData when an existing fence is passed in.
  */
 public AllDefence.Defence defence = new AllDefence.Defence();

 /**
  * In this file it is only read and written through the getRadius and setRadius accessors.
  */
 public int radius = 200;
 /**
  * True until the person icon is tapped; while it is true, a phone location is sent to the map but
  * not copied into the fence.
  */
 public boolean localShowed = true;

 public LocatorFactory locator;
 public View setFenceLayout; //设置围栏布局
 /**
  * Created in initData; pushFenceToWeb and onLocation(double, double) call it, so they need
  * initData to have run first.
  */
 public FenceController fenceManager;

 /**
  * Built at construction and attached in initData before the saved status is checked, so it also
  * receives that initial selection.
  */
 public RadioGroup.OnCheckedChangeListener statusChangeListener =
         new FenceStatusRadioListener(this);

 // Accessors used by the listener classes of this screen
 public static int getMinRadius(GoogleJsAddDefenceAct act) {
  return act.MIN_RADIUS;
 }

 public static AllDefence.Defence getDefence(GoogleJsAddDefenceAct act) {
  return act.defence;
 }

 public static TextView getDefenceNameText(GoogleJsAddDefenceAct act) {
  return act.defenceNameText;
 }

 public static ConfirmDialog getEditNameDialog(GoogleJsAddDefenceAct act) {
  return act.editNameDialog;
 }

 public static int getRadius(GoogleJsAddDefenceAct act) {
  return act.radius;
 }

 public static BridgeWebView getWebView(GoogleJsAddDefenceAct act) {
  return act.webView;
 }

 public static DeviceInfo getDeviceInfo(GoogleJsAddDefenceAct act) {
  return act.deviceInfo;
 }

 public static FenceController getFenceManager(GoogleJsAddDefenceAct act) {
  return act.fenceManager;
 }

 /**
  * The setters return the value they store, and the access methods forward to the final instance
  * methods below.
  */
 public static AllDefence.Defence setDefence(GoogleJsAddDefenceAct act, AllDefence.Defence defence) {
  act.defence = defence;
  return defence;
 }

 public static void accessFillFromDevice(GoogleJsAddDefenceAct act, DeviceInfo device) {
  act.fillFromDevice(device);
 }

 public static void accessPushFenceToWeb(GoogleJsAddDefenceAct act, AllDefence.Defence defence,
   String fenceName, String mapType) {
  act.pushFenceToWeb(defence, fenceName, mapType);
 }

 public static void accessReadAddressFromArray(GoogleJsAddDefenceAct act, JSONArray data) throws JSONException {
  act.readAddressFromArray(data);
 }

 public static int setRadius(GoogleJsAddDefenceAct act, int radius) {
  act.radius = radius;
  return radius;
 }

 public static DeviceInfo setDeviceInfo(GoogleJsAddDefenceAct act, DeviceInfo device) {
  act.deviceInfo = device;
  return device;
 }

 public static void accessMoveToFirstLocation(GoogleJsAddDefenceAct act, JSONArray data) throws JSONException {
  act.moveToFirstLocation(data);
 }

 public void showEditNameDialog() {
  // A new dialog is built on each call and stored in editNameDialog, so the button listeners can
  // reach it through getEditNameDialog. The OK listener also gets the EditText to read the new
  // name from.
  editNameDialog = new ConfirmDialog(getActivity());
  editNameDialog.title = GoogleJsAddDefenceAct.this.getString(R.string.com_edit_fence_name);
  View editTextLayout = LayoutInflater.from(activity).inflate(
    R.layout.et_modify_info_layout, null);
  EditText editText = (EditText) editTextLayout
    .findViewById(R.id.et_name);
  AppUtils.disableSpaces(editText);
  editNameDialog.customView = editTextLayout;
  editNameDialog.addButton(
    GoogleJsAddDefenceAct.this.getString(R.string.str_ok),
    new FenceNameConfirmListener(this, editText));
  editNameDialog.addButton(
    GoogleJsAddDefenceAct.this.getString(R.string.str_cancel),
    new FenceDialogDismissListener(this));
  editNameDialog.show();
 }

 @Override
 public void initViews() {
  setTitle2(this.getString(R.string.com_fence));
  addressText = (TextView) findView(R.id.tv_addr);

  webView = (BridgeWebView) findView(R.id.bwv_defence_setting);

  subCircleButton = (TextView) findView(R.id.tv_sub_circle); //减小围栏半径
  addCircleButton = (TextView) findView(R.id.tv_add_circle); //增大围栏半径

  personIcon = (ImageView) findView(R.id.iv_focusing_person);
  carIcon = (ImageView) findView(R.id.iv_focusing_car);

  defenceNameText = (TextView) findView(R.id.tv_defence_name);// 围栏名称
  statusGroup = (RadioGroup) findView(R.id.rg_defence_setting);
  intoButton = (RadioButton) findView(R.id.rb_into);
  outButton = (RadioButton) findView(R.id.rb_out);
  passInAndOutButton = (RadioButton) findView(R.id.rb_pass_in_and_out);
  closeButton = (RadioButton) findView(R.id.rb_close);
  editNameButton = (TextView) findView(R.id.tv_click_edit_defence_name);// 编辑围栏名称
  radiusSeekBar = (DiscreteSeekBar) findView(R.id.dsb_fence_radius); //电子围栏半径拖拽
  setFenceLayout = findView(R.id.rl_set_fence);

  // With the defaults 200 and 1000, the label reads "1000m" and the seek bar spans 0 to 800, so
  // progress 300 stands for a 500 m radius.
  addCircleButton.setText(MAX_RADIUS + "m");
  // The seek bar progress is the radius minus the minimum radius
  radiusSeekBar.setMax(MAX_RADIUS - MIN_RADIUS);
  radiusSeekBar.setNumericTransformer(new RadiusOffsetMapper(this));

  radiusSeekBar.setOnProgressChangeListener(new RadiusSeekBarListener(this));

  // The chrome client gets its own separate WebView, which is also stored in chromeClientWebView
  // for onDestroy.
  WebView wv = new WebView(getActivity());
  chromeClientWebView = wv;
  webView.setWebChromeClient(new DefenceWebChromeClient(this, wv));

  // The JS handler is registered before the page is loaded.
  webView.registerHandler("mobileTerminalCallback",
    new FenceJsCallback(this));
  webView.loadUrl(MapInfoBuilder.MAP_URL);
 }

 @Override
 public void initData() {
  String fenceName = "";
  // Must exist before fetchAddress is called at the end of this method.
  fenceManager = new FenceController(getActivity(), this);

  editNameButton.setOnClickListener(this);
  personIcon.setOnClickListener(this);
  carIcon.setOnClickListener(this);
  subCircleButton.setOnClickListener(this);
  addCircleButton.setOnClickListener(this);
  setFenceLayout.setOnClickListener(this);

  statusGroup.setOnCheckedChangeListener(statusChangeListener);

  // An existing fence arrives as the serializable "defence" extra; in that case deviceInfo is not
  // loaded here.
  AllDefence.Defence obj = (AllDefence.Defence) getIntent().getSerializableExtra("defence");
  if (obj != null) {
   defence = obj;
  } else {
   // A new fence takes the first stored device, status "3", radius "200", and the device's user
   // name as its fence name.
   CrudDao device = StorageManager.getInstance(
           getActivity()).getUserDeviceStore();
   deviceInfo = (DeviceInfo) device.findFirst(new DeviceInfo());
   defence.setStatus("3");
   // 设置围栏半径的默认值
   defence.setRadius("200");
   fenceName = deviceInfo.getUser_name();
   defence.setFenceName(fenceName);
  }

  // Status codes map to the radio buttons as "0" closed, "1" into, "2" out and "3" in and out; any
  // other value leaves no button checked.
  if (defence.getStatus().equals("0")) {  //关闭
   closeButton.setChecked(true);
  } else if(defence.getStatus().equals("1")) {  //进入
   intoButton.setChecked(true);
  }else if(defence.getStatus().equals("2")){  //出去
   outButton.setChecked(true);
  }else if(defence.getStatus().equals("3")){ //进出
   passInAndOutButton.setChecked(true);
  }

  // For example, radius "500" with MIN_RADIUS 200 gives progress 300.
  radiusSeekBar.setProgress(Integer.parseInt(defence.getRadius())
    - MIN_RADIUS);
  //刷新地址
  fenceManager.fetchAddress(defence.getLat(), defence.getLng());//获取地址

  defenceNameText.setText(defence.getFenceName());
 }


 @Override
 public void onDeviceId(String deviceId) {
  // The given string is shown after the str_loc prefix in the address line.
  addressText.setText(String.format(
    GoogleJsAddDefenceAct.this.getString(R.string.str_loc)
      + "%s", deviceId));
 }

 /**
  * 本地围栏定位
  */
 @Override
 public void onLocation(Location location) {
  if (location == null) {
   return;
  }
  //发送电子围栏位置
  Coodinate coodinate = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
  location.setLatitude(coodinate.latitude);
  location.setLongitude(coodinate.longitude);
  // Only after the person icon has been tapped is the fix stored as the fence centre. The radius
  // is then progress plus 200, so progress 300 gives "500".
  if (!localShowed) {
   defence.setLat(location.getLatitude());
   defence.setLng(location.getLongitude());
   defence.setRadius("" + (radiusSeekBar.getProgress()
           + 200));
  }

  // The fix is sent as "PhoneFenceLoc" in both cases.
  pushFenceToWeb(defence, "PhoneFenceLoc", MapSelector.mapType);
 }

 @Override
 public void onLocation(double lat, double lng) {
  // Called with the first point the page reports through moveToFirstLocation; the centre moves and
  // the address is fetched again.
  defence.setLat(lat);
  defence.setLng(lng);
  fenceManager.fetchAddress(defence.getLat(), defence.getLng());
 }

 @Override
 public void onClick(View v) {
  if (v == personIcon) {
   // Clearing localShowed first makes the next fix become the fence centre in onLocation.
   localShowed = false;

   BaiduLocator locator2 = (BaiduLocator) locator.getLocator(
     getActivity(), true, this);
   locator2.startLocation();

  } else if (v == carIcon) {
   // The first stored device is read again on every tap, and the fence is centred on its stored
   // position.
   CrudDao device = StorageManager.getInstance(
     getActivity()).getUserDeviceStore();
   deviceInfo = (DeviceInfo) device.findFirst(new DeviceInfo());
   fillFromDevice(deviceInfo);
  } else if (v == editNameButton) {
   showEditNameDialog();
  } else if (v == subCircleButton) {
   // Each press moves the seek bar by 100, which is 100 m of radius.
   radiusSeekBar.setProgress(radiusSeekBar.getProgress() - 100);
  } else if (v == addCircleButton) {
   radiusSeekBar.setProgress(radiusSeekBar.getProgress() + 100);
  } else if (v == setFenceLayout) {
   // A fence without an id is saved as new; a fence with an id is uploaded as an update.
   if (TextUtils.isEmpty(defence.getId())) {
    fenceManager.saveFence(defence);
   } else {
    fenceManager.uploadFence(defence);
   }
  }
 }

 @Override
 public void onPageSelected(int index) {

 }

 public final void fillFromDevice(DeviceInfo device) {
  // The fence takes the device's SIM id as its mac id, plus the current map type, the device
  // coordinates and the logged-in user's id. The user must therefore already be set by
  // initContent.
  defence.setMacId(device.getSim_id());

  defence.setMapType(MapSelector.mapType);

  defence.setLat(device.getLat());
  defence.setLng(device.getLng());
  defence.setUserId(user.getUserId());

  // The radius comes from the seek bar; for example, progress 0 gives "200".
  defence.setRadius("" + (radiusSeekBar.getProgress() + 200));

  // Sent as "DeviceFenceLoc", whose "Device" part pushFenceToWeb checks when it picks the icon.
  pushFenceToWeb(defence, "DeviceFenceLoc", MapSelector.mapType);
 }

 @Override
 public void onDestroy() {
  if (webView != null) {
   // The view is detached from its parent before it is destroyed. The chrome client's WebView is
   // destroyed too, all before super.onDestroy.
   ViewGroup parent = (ViewGroup) webView.getParent();
   if (parent != null) {
    parent.removeView(webView);
   }
   webView.removeAllViews();
   webView.destroy();
  }
  if (chromeClientWebView != null) {
   chromeClientWebView.destroy();
   chromeClientWebView = null;
  }
  super.onDestroy();
 }


 @Override
 public void onDeviceReady() {
  ChangeAnswerEvent e = new ChangeAnswerEvent();
  // Posts an event whose answer is DefenceAct's class name plus "refreshDefences".
  e.answer = DefenceAct.class.getName()
    + "refreshDefences";
  EventBus.getInstance().post(e);

  onPause2();

 }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        addBottomView(R.layout.act_googlejs_add_defence);
        user = LoginHelper.getCurrentUser(getActivity());
        // The shared LocatorFactory holder instance, which is used when the person icon is tapped.
        locator = LocatorFactory.Holder.INSTANCE;

        // Replaces the default 1000 with the configured maximum radius.
        MAX_RADIUS = AppConfig.maxFenceRadius;
    }

 public final void pushFenceToWeb(AllDefence.Defence defence, String fenceName, String mapType) {
  try {
   // Builds {"moduleName": fenceName, "data": [point]}. The point holds latitude, longitude and
   // radius as strings, center true, mapType, an icon, and a msg description when deviceInfo is
   // set.
   JSONObject fenceObject = new JSONObject();
   fenceObject.put("moduleName", fenceName);
   JSONArray array = new JSONArray();
   JSONObject object = new JSONObject();
   // The address for the same centre is also fetched on every push.
   fenceManager.fetchAddress(defence.getLat(), defence.getLng());

   object.put("latitude", "" + defence.getLat());
   object.put("longitude", "" + defence.getLng());
   object.put("center", true);
   if (deviceInfo != null) {
    object.put("msg", MapInfoBuilder.getInstance(getActivity()).
      buildDescription(getActivity(), deviceInfo));
   }

   object.put("mapType", mapType);
   // The device's own icon type is used only on the offline map for a fenceName containing
   // "Device"; otherwise the fixed icon im_device_loc is used.
   if (MapSelector.isOffline && fenceName.contains("Device")) {
    object.put("icon", deviceInfo.getIconType());
   } else {
    object.put("icon", "im_device_loc");
   }

   object.put("radius", "" + defence.getRadius());

   array.put(object);

   fenceObject.put("data", array);
   String params = fenceObject.toString();

   webView.callHandler("javascriptHandler", params,
     new FenceJsHandler(this));
  } catch (JSONException e) {
   // A JSON error is only printed, and the page is not called.
   e.printStackTrace();
  }

 }

 public final void moveToFirstLocation(JSONArray data) throws JSONException {

  // Only the first element's lat and lng are used. An empty array is ignored, and a missing key
  // throws JSONException to the caller.
  int len = data.length();
  if (len <= 0) {
   return;
  }
  if (len > 0) {

   JSONObject object = data.getJSONObject(0);
   onLocation(object.getDouble("lat"), object.getDouble("lng"));
  }
 }

 public final void readAddressFromArray(JSONArray data) throws JSONException {
  String displayAddress = null;
  // Applies the same length check as moveToFirstLocation and reads the first element's addr key.
  int len = data.length();
  if (len <= 0) {
   return;
  }
  if (len > 0) {
   JSONObject object = data.getJSONObject(0);
   displayAddress = object.getString("addr");
  }
 }

}
