/*
 * Plays back a device's recorded track on a Baidu map. onSaveState inflates the layout and creates
 * the MapController. onFinish binds views and registers a map-loaded callback that carries the
 * route passed in the intent. onResume2 wires click handling and a fresh presenter. When the
 * presenter reports results, onUpdateList reads the stored history records and draws type "0"
 * points as a track, other fixes as LBS/Wi‑Fi markers and event records as clickable markers. Most
 * playback state lives in the DeviceOverlayManager behind mapHelper: its track player, markers and
 * track line are what the click handlers and the speed popup change.
 */
package com.calrolix.ffb.common.view.act;

import util.system.locale.lookup.helper.AddressLookup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import app.presenter.TripSearchPresenter;
import app.callbacks.UpdateListCallback;
import app.callbacks.impl.PlayBackDismissListener;
import app.callbacks.impl.EnableClickTask;
import app.callbacks.impl.MapLoadedCallback;
import app.callbacks.impl.PlaybackProgressListener;
import app.callbacks.impl.SpeedOptionClickListener;
import app.xml.BaseItemXmlParser;
import app.pano.MapController;
import app.map.device.DeviceOverlayManager;
import app.map.overlay.DeviceMarkerOverlay;
import app.device.poll.DeviceRequestManager;
import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.db.dao.BaseDao;
import app.db.crud.CrudDao;
import util.StringUtils;
import f.e.b.timepicker.util.DateUtils2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlayBackAct extends BaseAct implements UpdateListCallback, View.OnClickListener {
    public CheckBox playPauseCheck;
    public TextView replayView, speedText;
    public CheckBox startEndPointCheck;
    public CheckBox stayPointCheck;
    public CheckBox lbsWifiPointCheck;

    public View playBackCtrlView;
    public View speedCtrlView;

    public MapController mapHelper;
    public MapView mapView;

    public TripSearchPresenter presenter;

    public DiscreteSeekBar playLengthBar;

    public CrudDao pushTipData;

    /**
     * Static accessors expose fields and showSpeed to code that holds only a reference to this
     * activity.
     */
    public static TripSearchPresenter getPresenter(PlayBackAct act) {
        return act.presenter;
    }

    public static DiscreteSeekBar getPlayLengthBar(PlayBackAct act) {
        return act.playLengthBar;
    }

    public static CheckBox getPlayPauseCheck(PlayBackAct act) {
        return act.playPauseCheck;
    }

    public static TextView getReplayView(PlayBackAct act) {
        return act.replayView;
    }

    public static MapController getMapHelper(PlayBackAct act) {
        return act.mapHelper;
    }

    public static void applySpeed(PlayBackAct act, String speedText, int speedValue) {
        act.showSpeed(speedText, speedValue);
    }

    @Override
    public void onFinish() {
        this.setTitle2(getString(R.string.com_trajectory));
        this.initRightButton().setText(getString(R.string.choose_time));

        mapView = (MapView) this.findView(R.id.mv_playback);
        playPauseCheck = (CheckBox) findView(R.id.cb_play_pause);
        stayPointCheck = (CheckBox) findView(R.id.cb_stay_point);
        lbsWifiPointCheck = (CheckBox) findView(R.id.cb_lbs_wifi_point);
        speedCtrlView = findView(R.id.rl_speed_ctrl);
        startEndPointCheck = (CheckBox) findView(R.id.cb_start_end_point);
        playLengthBar = (DiscreteSeekBar) findView(R.id.dsb_play_length);
        replayView = (TextView) findView(R.id.tv_replay);
        speedText = (TextView) findView(R.id.tv_speed);
        playBackCtrlView = findView(R.id.fl_play_back_ctrl);

        //默认地图
        mapHelper.setupMap(mapView, 16.f);

        // Shows the speed label already in the layout and asks for an interval of 333; if the
        // delegate has no track player yet, only the label changes.
        showSpeed(speedText.getText().toString(), 333);

        Intent intent = this.getIntent();
        String routeDataDate = intent.getStringExtra("date");
        AllTrip.RouteData routeData = (AllTrip.RouteData) intent.getSerializableExtra("routeData");

        // The route and its date from the intent go to the map-loaded callback, so whatever uses
        // them waits until the map has finished loading.
        mapView.getMap().setOnMapLoadedCallback(new MapLoadedCallback(PlayBackAct.this, routeData, routeDataDate));
    }

    @Override
    public void onResume2() {
        // A new presenter is created on every resume and replaces the earlier one; getPresenter
        // returns whichever is current.
        presenter = new TripSearchPresenter(getActivity(), this);
        replayView.setOnClickListener(this);
        startEndPointCheck.setOnClickListener(this);
        stayPointCheck.setOnClickListener(this);
        lbsWifiPointCheck.setOnClickListener(this);
        speedCtrlView.setOnClickListener(this);
        playPauseCheck.setOnClickListener(this);
        // Each resume starts paused, with start/end and stay points shown and the playback bar
        // hidden until onUpdateList has data.
        playPauseCheck.setChecked(false);

        PlaybackProgressListener progressListener = new PlaybackProgressListener(this);
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).bubbleHelper = progressListener;

        startEndPointCheck.setChecked(true);
        stayPointCheck.setChecked(true);
        playBackCtrlView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_play_back);

        // mapHelper is created here, and onFinish, onResume2 and showSpeed all dereference it, so
        // this step has to run before them.
        mapHelper = new MapController(getActivity());
    }

    @Override
    public void onUpdateDone() {
        playBackCtrlView.setVisibility(View.GONE);
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).clearOverlays();
    }

    @Override
    public void onUpdateList(List list) {
        // Records are read from the local history store, queried with a fresh DeviceInfo as the
        // example.
        playBackCtrlView.setVisibility(View.VISIBLE);

        CrudDao historyStore = StorageManager.getInstance(activity).getHistoryStore();
        List<DeviceInfo> deviceInfos = ((BaseDao) historyStore).queryByExample(new DeviceInfo());
        List<DeviceInfo> deviceInfos1 = new ArrayList<>();
        List<DeviceInfo> deviceInfos2 = new ArrayList<>();
        List<DeviceInfo> deviceInfos3 = new ArrayList<>();
        // Each record goes to exactly one of the first two lists: signal type "0" makes it a track
        // point, any other type an LBS/Wi‑Fi fix. Independently, a record also joins the event
        // list when text follows an "event#" marker. For example, "x event#12|y" splits into ["x
        // ", "12|y"], length 2, so it counts, while "xevent#" splits into ["x"] and is skipped.
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo.getSetSignalType().equals("0")) {
                deviceInfos1.add(deviceInfo);
            } else {
                deviceInfos2.add(deviceInfo);
            }

            String otherMsg = deviceInfo.getHistoryOtherMsg();
            if (otherMsg.contains("event#")) {
                String[] messages = otherMsg.split("event#");
                if (messages.length > 1) {
                    String res = messages[1].split("\\|")[0];
                    deviceInfos3.add(deviceInfo);
                }
            }
        }
        // The seek bar's maximum is the number of track points; 120 records of type "0" give a
        // range up to 120.
        int max = deviceInfos1.size();
        playLengthBar.setMax(max);

        //历史轨迹
        ((DeviceOverlayManager) mapHelper.getMapDelegate()).loadHistory(stayPointCheck.isChecked());
        // With track points, the LBS/Wi‑Fi box is cleared so those fixes start hidden, and play
        // and replay are enabled. Without any, play and replay are disabled and the box is checked
        // so the fixes are shown instead.
        if (max > 0) {
            //绘制轨迹
            if (!AddressLookup.getLanguage(getActivity()).toLowerCase().contains("zh")) {
                //英文
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).showHistoryTrack(deviceInfos1, -1, R.mipmap.im_his_start_marker_en, R.mipmap.im_his_end_marker_en, R.mipmap.im_device_loc, true);
            } else {
                //中文
                ((DeviceOverlayManager) mapHelper.getMapDelegate()).showHistoryTrack(deviceInfos1, -1, R.mipmap.im_his_start_marker, R.mipmap.im_his_end_marker, R.mipmap.im_device_loc, true);
            }

            // Start and end markers follow the checkbox right after drawing, the same rule onClick
            // applies when that box is toggled.
            DeviceOverlayManager mapDelegate = (DeviceOverlayManager) mapHelper.getMapDelegate();
            boolean checked = startEndPointCheck.isChecked();
            Overlay startMarker = mapDelegate.startMarker;
            if (startMarker != null) {
                startMarker.setVisible(checked);
            }
            Overlay endMarker = mapDelegate.endMarker;
            if (endMarker != null) {
                endMarker.setVisible(checked);
            }
            playPauseCheck.setClickable(true);

            //关闭lbs和wifi定位模式
            lbsWifiPointCheck.setChecked(false);
            //重选轨迹按钮
            replayView.setClickable(true);
        } else {
            //播放button暂停
            playPauseCheck.setClickable(false);
            //lbs和wifi定位模式
            lbsWifiPointCheck.setChecked(true);

            replayView.setClickable(false);
        }
        // LBS/Wi‑Fi markers are drawn with visibility taken from the checkbox as just set above;
        // when it is unchecked, refreshDevices is also called with false.
        if (deviceInfos2.size() > 0) {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).showLbsDevices(deviceInfos2, R.mipmap.im_lbs,
                    R.mipmap.im_wifi, lbsWifiPointCheck.isChecked());
        }
        if (!lbsWifiPointCheck.isChecked()) {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).refreshDevices(lbsWifiPointCheck.isChecked());
        }
        if (deviceInfos3.size() > 0) {
            // onDeviceClick reads devices by index, so the event list is assigned before the
            // listener is registered and the markers are built.
            DeviceMarkerClickListener markerListener = new DeviceMarkerClickListener(mapView.getMap());
            markerListener.devices = deviceInfos3;
            mapView.getMap().setOnMarkerClickListener(markerListener);
            // 将覆盖物添加到地图
            if (markerListener.map != null) {
                // Markers from an earlier call are removed and the option list is rebuilt, so
                // repeated updates do not stack duplicate markers.
                for (Overlay overlay : markerListener.overlays) {
                    overlay.remove();
                }
                markerListener.options.clear();
                markerListener.overlays.clear();
                if (markerListener.buildOptions() != null) {
                    markerListener.options.addAll(markerListener.buildOptions());
                }
                for (OverlayOptions options : markerListener.options) {
                    markerListener.overlays.add(markerListener.map.addOverlay(options));
                }
            }
            //移动到中心位置
            if (markerListener.map != null) {
                // Zoom 19 is applied first and stays when no overlays were added; otherwise the
                // bounds fit below replaces it.
                MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(19.0F);
                markerListener.map.setMapStatus(update);
                if (markerListener.overlays.size() > 0) {
                    // 计算所有标记点的范围
                    boolean first = true;
                    // Builds a bounding box over all Marker positions: the first position seeds
                    // all four edges and later ones widen them. For (30.1, 120.2) and (30.3,
                    // 120.0) this gives south 30.1, north 30.3, west 120.0 and east 120.2. If no
                    // overlay is a Marker with a position, every edge stays 0.0.
                    double north = 0.0;
                    double east = 0.0;
                    double south = 0.0;
                    double west = 0.0;
                    for (Overlay overlay : markerListener.overlays) {
                        if (overlay instanceof Marker) {
                            LatLng position = ((Marker) overlay).getPosition();
                            if (position != null) {
                                if (first) {
                                    south = position.latitude;
                                    west = position.longitude;
                                    north = south;
                                    east = west;
                                    first = false;
                                }
                                double latitude = position.latitude;
                                double longitude = position.longitude;
                                if (latitude < south) {
                                    south = latitude;
                                }
                                if (latitude > north) {
                                    north = latitude;
                                }
                                if (longitude < west) {
                                    west = longitude;
                                }
                                if (longitude > east) {
                                    east = longitude;
                                }
                            }
                        }
                    }
                    BaiduMap baiduMap = markerListener.map;
                    LatLng northEast = new LatLng(north, east);
                    LatLng southWest = new LatLng(south, west);
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds(northEast, southWest)));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Play/pause first wipes a drawn track, but only when the point list is non-null and
        // non-empty and following is set. It then turns following off and switches the player to
        // the checkbox state.
        if (v == playPauseCheck) {
            //播放、暂停轨迹
            DeviceOverlayManager mapDelegate = (DeviceOverlayManager) mapHelper.getMapDelegate();
            boolean checked = playPauseCheck.isChecked();
            List<LatLng> trackPoints = mapDelegate.trackPoints;
            if (trackPoints != null && !trackPoints.isEmpty() && mapDelegate.following) {
                // 清除已绘制的轨迹
                mapDelegate.trackPoints.clear();
                Overlay trackOverlay = mapDelegate.trackLine;
                if (trackOverlay != null) {
                    trackOverlay.remove();
                    mapDelegate.trackLine = null;
                }
            }
            // Without a track player the checkbox toggles but the player is not touched.
            DeviceRequestManager trackPlayer = mapDelegate.trackPlayer;
            if (trackPlayer != null) {
                mapDelegate.following = false;
                trackPlayer.setActive(checked);
            }
        } else if (v == replayView) {
            // Replay stops taking clicks at once; EnableClickTask is posted to the main looper to
            // run 200 ms later.
            replayView.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(new EnableClickTask(PlayBackAct.this), 200);

            //开始播放
            playPauseCheck.setChecked(true);

            //回放历史轨迹
            DeviceOverlayManager mapDelegate = (DeviceOverlayManager) mapHelper.getMapDelegate();
            // Replay restarts from an empty point list with following off; without a track player,
            // only the play checkbox changes.
            if (mapDelegate.trackPlayer != null) {
                mapDelegate.following = false;
                mapDelegate.trackPoints.clear();
                mapDelegate.trackPlayer.start();
            }
        } else if (v == startEndPointCheck) {
            DeviceOverlayManager mapDelegate = (DeviceOverlayManager) mapHelper.getMapDelegate();
            boolean checked = startEndPointCheck.isChecked();
            Overlay startMarker = mapDelegate.startMarker;
            if (startMarker != null) {
                startMarker.setVisible(checked);
            }
            Overlay endMarker = mapDelegate.endMarker;
            if (endMarker != null) {
                endMarker.setVisible(checked);
            }
        } else if (v == stayPointCheck) {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).loadHistory(stayPointCheck.isChecked());
        } else if (v == lbsWifiPointCheck) {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).refreshDevices(lbsWifiPointCheck.isChecked());
        } else if (v == speedCtrlView) {
            SpeedControlPopup popup = new SpeedControlPopup(getActivity());

            //锚点控件（播放速度）
            View anchorView = speedCtrlView;
            //锚点控件的左上X坐标、Y坐标
            int[] location = new int[2];
            //获取anchorView的位置
            anchorView.getLocationOnScreen(location);
            //显示在 anchorView 的top-center
            int x = location[0] + anchorView.getWidth() / 2 - popup.width / 2;
            // Centres the popup horizontally over the speed control, with its bottom edge at the
            // control's top. For a control at (100, 900) that is 200 wide and a popup of 120 by
            // 300: x = 100 + 100 − 60 = 140 and y = 900 − 300 = 600.
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, location[1] - popup.height);
        }
    }

    @Override
    public void onPageSelected(int page) {
        // Selecting a page opens the presenter's time chooser; presenter is only set once
        // onResume2 has run.
        presenter.showTimeChooser();
    }

    @Override
    public void onDestroy() {
        // Any exception while clearing the track, destroying the map view or posting the
        // "refreshLoc" event is swallowed, and super.onDestroy still runs in finally.
        try {
            ((DeviceOverlayManager) mapHelper.getMapDelegate()).clearTrack();
            mapView.onDestroy();

            //重新刷新位置信息
            ChangeAnswerEvent answerEvent1 = new ChangeAnswerEvent();
            answerEvent1.answer = "refreshLoc";
            EventBus.getInstance().post(answerEvent1);
        } catch (Exception e) {
            // 销毁过程中的异常忽略
        } finally {
            super.onDestroy();
        }
    }

    //显示播放速度
    public final void showSpeed(String speedText, int speedValue) {
        // The label is always updated, but the interval reaches the player only if the delegate
        // already has one. A speed chosen before any track exists therefore changes only the text.
        this.speedText.setText(speedText);
        DeviceRequestManager trackPlayer = ((DeviceOverlayManager) mapHelper.getMapDelegate()).trackPlayer;
        if (trackPlayer != null) {
            trackPlayer.setInterval(speedValue);
        }
    }

    /**
     * Marker overlay for event records: devices holds the list assigned in onUpdateList, and a tap
     * on the marker at index idx builds a bubble describing that record's event.
     */
    class DeviceMarkerClickListener extends DeviceMarkerOverlay {

        public DeviceMarkerClickListener(BaiduMap map) {
            super(map);
        }

        @Override
        public boolean onDeviceClick(int idx) {
            DeviceInfo info = devices.get(idx);
            info.setMyLoc(true);
            info.setEnable(true);
            info.setExpire(false);
            info.setHangxiang(0);

            // The event code is the text between the first "event#" marker and the next "|"; for
            // example, "x event#12|y" gives "12".
            String[] messages = info.getHistoryOtherMsg().split("event#");
            if (messages.length > 1) {
                String res = messages[1].split("\\|")[0];

                // The push-tip table is parsed from assets on the first click that finds it null
                // and is kept in pushTipData afterwards.
                if (pushTipData == null) {
                    loadPushTipData();
                }
                //请求key
                String[] keys = {"pushType"};
                //请求value
                String[] values = {StringUtils.concat(res, "")};

                // Falls back to the raw code when no PushType row matches. When one does, its
                // explain text is tried as a string resource name in this package. If such a
                // resource exists, the localized string is shown; otherwise the explain text
                // itself is.
                String explain = res;
                PushType data = (PushType) ((BaseDao) pushTipData).queryFirstByFields(new PushType(), keys, values, null, null, null);
                if (data != null) {
                    try {
                        explain = data.getExplain();
                        int result = getApplicationContext().getResources().
                                getIdentifier(data.getExplain(), "string", getApplicationContext().getPackageName());
                        if (result != 0) {
                            explain = getApplicationContext().getResources().getString(result);
                        }
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The bubble text is packed into the record's user name: a 1-based serial number
                // (idx 0 shows as 1), then the event type, then the formatted time on the last
                // line.
                String title = StringUtils.newBuilder(getString(R.string.str_serial_number) + (idx + 1), "\n")
                        .append(getString(R.string.com_type_colon)).append(explain).toString();
                String subtitle = String.format(getString(R.string.str_map_time),
                        DateUtils2.getInstance().formatDate(info.getDatetime(), "yyyy-MM-dd HH:mm:ss"));
                info.setUser_name(StringUtils.newBuilder(title, "\n").append(subtitle).toString());

                DeviceOverlayManager mapDelegate = (DeviceOverlayManager) mapHelper.getMapDelegate();
                mapDelegate.updateBubble(mapDelegate.context, info);
            }
            // Returns true whether or not a bubble was shown.
            return true;
        }
    }

    /**
     * Parses PushTip.xml from the app assets into a PushType table. On failure, pushTipData keeps
     * its earlier value and the error is only printed; the stream is closed in finally either way.
     */
    public void loadPushTipData() {
        BaseItemXmlParser xmlParser = new BaseItemXmlParser<>();

        InputStream inputStream = null;
        try {
            inputStream = getApplicationContext().getResources().getAssets().open("PushTip.xml");
            if (inputStream != null) {
                pushTipData = (CrudDao) xmlParser.parseItems(getApplicationContext(), PushType.class, inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Speed picker popup that stores its measured size so onClick can position it before it is
     * shown.
     */
    public class SpeedControlPopup extends PopupWindow {
        public int height;
        public int width;

        public SpeedControlPopup(Activity context) {
            super(context);

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_play_speed_ctrl, null);
            // 设置弹出窗体的View
            this.setContentView(view);
            this.setAnimationStyle(R.style.PopupAnimation);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体可touch
            this.setTouchable(true);
            // 点击外部可关闭
            this.setOutsideTouchable(true);

            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size
            // before the window is shown.
            view.measure(0, 0);
            this.height = view.getMeasuredHeight();
            this.width = view.getMeasuredWidth();

            RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_play_speed_ctrl);
            RadioButton fastRadio = (RadioButton) view.findViewById(R.id.rb_fast_play);
            RadioButton mediumSpeedRadio = (RadioButton) view.findViewById(R.id.rb_medium_speed_play);
            RadioButton slowSpeedRadio = (RadioButton) view.findViewById(R.id.rb_slow_speed_play);

            // The three speed buttons share one listener, which is given both this popup and the
            // activity.
            SpeedOptionClickListener listener = new SpeedOptionClickListener(this,
                    PlayBackAct.this, fastRadio, mediumSpeedRadio, slowSpeedRadio);
            fastRadio.setOnClickListener(listener);
            mediumSpeedRadio.setOnClickListener(listener);
            slowSpeedRadio.setOnClickListener(listener);
            this.setOnDismissListener(new PlayBackDismissListener(this, PlayBackAct.this));
        }
    }
}
