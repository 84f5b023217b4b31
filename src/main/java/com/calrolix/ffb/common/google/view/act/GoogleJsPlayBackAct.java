/*
 * Plays back a device's recorded track on a map page in a bridged web view, sending JSON messages
 * of the form {"moduleName":..., "data":[...]} to the page's "javascriptHandler" and receiving
 * replies on "mobileTerminalCallback". initView loads the map centred on the first stored device,
 * and initListener wires the controls and the trip presenter that opens the time chooser. When a
 * search finishes, onUpdateList reads history records from the local store, draws the line and
 * queues each point into trackPlayer. It also sends the stay, LBS, WiFi and start/end markers.
 * trackPlayer then drives playTrackPoint through its listeners, while the check boxes toggle
 * marker groups by type name.
 */
package com.calrolix.ffb.common.google.view.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import app.google.web.CallJsHandlerTask;
import app.google.web.DevicePickListener;
import app.google.web.JsHandlerTask;
import app.google.web.PlayBackAddrStubOne;
import app.google.web.PlayBackAddrStubThree;
import app.google.web.PlayBackAddrStubTwo;
import app.google.web.PlayBackCallback;
import app.google.web.PlayBackChromeClient;
import app.google.web.PlayBackAddrStubFour;
import app.google.web.PlayBackJsCallback;
import app.google.web.PlayBackPopupDismissListener;
import app.google.web.PlayBackProgressListener;
import app.google.web.PlayBackRadioClickListener;
import app.cache.store.StorageManager;
import app.callbacks.UpdateListCallback;
import app.common.thread.PriorityThreadPool;
import app.db.dao.BaseDao;
import app.db.crud.CrudDao;
import app.device.poll.DeviceRequestManager;
import app.device.poll.MapSelector;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.map.info.MapInfoBuilder;
import app.presenter.TripSearchPresenter;
import support.util.AddressLookup;
import f.e.b.timepicker.util.DateUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备轨迹回放
 *
 */
public class GoogleJsPlayBackAct extends BaseAct implements UpdateListCallback,
        View.OnClickListener {
    /**
     * 地址
     */
    public TextView addrText;
    /**
     * js地图
     */
    public BridgeWebView webView;
    /**
     * Second web view handed to the chrome client; kept here only so onDestroy can destroy it
     * along with the main view.
     */
    private WebView popupWebView;
    /**
     * 轨迹历史
     */
    public TripSearchPresenter mapManager;
    /**
     * 播放暂停
     */
    public CheckBox playPauseBox;
    /**
     * 停留点
     */
    public CheckBox stayPointBox;
    /**
     * 起始终点
     */
    public CheckBox startEndBox;
    /**
     * 播放速度
     */
    public View speedCtrlView;
    /**
     * Label showing the chosen speed multiple; showSpeed rewrites it together with the player's
     * interval.
     */
    public TextView speedText;
    public TextView replayText;
    /**
     * 播放进度条
     */
    public DiscreteSeekBar playLengthSeekBar;
    /**
     * 播放或暂停
     */
    public DeviceRequestManager trackPlayer;
    /**
     * Shows or hides the LBS/WiFi marker group; onUpdateList checks it automatically when no track
     * points exist.
     */
    public CheckBox lbsWifiBox;
    /**
     * Holds the playback controls; hidden until onUpdateList runs and hidden again by
     * onUpdateDone.
     */
    public View playBackCtrlView;

    /**
     * Adds this screen's layout below the base activity's content, so it must run before initView
     * looks up any of its views.
     */
    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        addBottomView(R.layout.act_googlejs_play_back);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_trajectory));
        TextView rightButton = initRightButton();
        rightButton.setText(getString(R.string.choose_time));

        addrText = (TextView) findView(R.id.tv_addr);

        webView = (BridgeWebView) findView(R.id.bwv_playback);
        playPauseBox = (CheckBox) findView(R.id.cb_play_pause);
        stayPointBox = (CheckBox) findView(R.id.cb_stay_point);
        lbsWifiBox = (CheckBox) findView(R.id.cb_lbs_wifi_point);
        speedCtrlView = findView(R.id.rl_speed_ctrl);
        startEndBox = (CheckBox) findView(R.id.cb_start_end_point);

        playLengthSeekBar = (DiscreteSeekBar) findView(R.id.dsb_play_length);
        replayText = (TextView) findView(R.id.tv_replay);
        speedText = (TextView) findView(R.id.tv_speed);
        playBackCtrlView = findView(R.id.fl_play_back_ctrl);

        // trackPlayer is still null at this point, so only the label text is set; the null check
        // in showSpeed keeps this call from failing.
        showSpeed(speedText.getText().toString(), 333);

        //轨迹点设置
        trackPlayer = new DeviceRequestManager();
        Intent it = getIntent();
        String date = it.getStringExtra("date");
        AllTrip.RouteData data = (AllTrip.RouteData) it.getSerializableExtra("routeData");
        //轨迹回放js
        final WebView webview = new WebView(getActivity());
        popupWebView = webview;
        // The chrome client gets the spare web view, which is why that view is kept in
        // popupWebView for later destruction.
        webView.setWebChromeClient(new PlayBackChromeClient(this, webview));
        //注册js的callback
        webView.registerHandler("mobileTerminalCallback", new PlayBackJsCallback(this, data, date));

        DeviceInfo queryDeviceInfo = new DeviceInfo();
        CrudDao userDeviceStore = StorageManager.getInstance(getActivity()).getUserDeviceStore();
        // The first stored device, if any, gives the starting map centre and the first address
        // lookup.
        DeviceInfo info = (DeviceInfo) ((BaseDao) userDeviceStore).findFirst(queryDeviceInfo);
        if (info == null) {
            // no device left to display
            addrText.setVisibility(View.GONE);
            webView.loadUrl(MapInfoBuilder.MAP_URL);
        } else {
            fetchAddress(info.getLat(), info.getLng());
            // Produces e.g. MAP_URL?lat=22.5&lng=113.9&icon=&mapType=X; the icon value stays empty
            // unless MapSelector.isOffline is set.
            StringBuilder builder = new StringBuilder().append(MapInfoBuilder.MAP_URL)
                    .append("?").append("lat=").append(info.getLat())
                    .append("&").append("lng=").append(info.getLng())
                    .append("&").append("icon=")
                    .append(MapSelector.isOffline ? info.getIconType() : "")
                    .append("&").append("mapType=").append(MapSelector.mapType);
            webView.loadUrl(builder.toString());
            addrText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses mapManager, which exists only after initListener has run.
     */
    @Override
    public void onTitleClick(int titleId) {
        mapManager.showTimeChooser();
    }

    @Override
    public void initListener() {
        // The presenter gets this activity as its UpdateListCallback, so finished searches come
        // back through onUpdateList and onUpdateDone.
        mapManager = new TripSearchPresenter(getActivity(), this);
        replayText.setOnClickListener(this);
        startEndBox.setOnClickListener(this);
        stayPointBox.setOnClickListener(this);
        lbsWifiBox.setOnClickListener(this);
        speedCtrlView.setOnClickListener(this);
        playPauseBox.setOnClickListener(this);
        playPauseBox.setChecked(false);
        // The player reports progress and picked points back through these listeners, which lead
        // into playTrackPoint.
        trackPlayer.sender = new PlayBackProgressListener(this);
        trackPlayer.callback = new DevicePickListener(this);
        // Start/end and stay markers begin visible, so markers built later in onUpdateList carry
        // isVisible=true until the user unchecks them.
        startEndBox.setChecked(true);
        stayPointBox.setChecked(true);
        playBackCtrlView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Replay restarts the player and checks the play box so that its state matches the running
        // playback.
        if (v == replayText) {
            //重播
            if (trackPlayer != null) {
                trackPlayer.start();
                playPauseBox.setChecked(true);
            }
        } else {
            if (v == playPauseBox) {
                //轨迹暂停或播放
                if (trackPlayer != null) {
                    trackPlayer.setActive(playPauseBox.isChecked());
                }
            } else if (v == startEndBox) {
                //起始终点
                String start = "im_his_start_marker";
                String end = "im_his_end_marker";
                String language = AddressLookup.getLanguage(getActivity());
                // The "_en" suffix must match the one addMarkerToMap adds when it creates these
                // markers; otherwise the visibility message would name a type the page never
                // received.
                if (!language.toLowerCase().contains("zh")) {
                    start = start + "_en";
                    end = end + "_en";
                }

                setMarkersVisible(start, startEndBox.isChecked());
                setMarkersVisible(end, startEndBox.isChecked());
            }
            //停留点
            else if (v == stayPointBox) {
                setMarkersVisible("p", stayPointBox.isChecked());
            }
            // LBS / WiFi点选择框
            else if (v == lbsWifiBox) {
                setMarkersVisible("lbsWifi", lbsWifiBox.isChecked());
            }
            //控制播放速度倍数
            else if (v == speedCtrlView) {
                SpeedControlPopup popup = new SpeedControlPopup(getActivity());
                //计算popupWindow在parent view中位置
                int[] location = new int[2];
                speedCtrlView.getLocationOnScreen(location);
                // Centres the popup over the control and places it directly above. For example,
                // x=100, width=200 and popupWidth=80 give xoff=100+100-40=160, and y=900 with
                // popupHeight=150 gives yoff=750.
                int xoff = location[0] + speedCtrlView.getWidth() / 2 - popup.popupWidth / 2;
                int yoff = location[1] - popup.popupHeight;
                popup.showAtLocation(speedCtrlView, 0, xoff, yoff);
            }
        }
    }

    /**
     * 选择播放指定速度的对话框
     */
    public class SpeedControlPopup extends PopupWindow {
        /**
         * Measured natural size of the content, filled in the constructor so the caller can
         * position the popup before it is shown.
         */
        public int popupHeight;
        public int popupWidth;

        public SpeedControlPopup(Activity context) {
            super(context);
            //加载布局
            View conentView = LayoutInflater.from(context).inflate(R.layout.dialog_play_speed_ctrl,
                    null);
            //设置焦点
            this.setFocusable(true);
            //可被触摸
            setTouchable(true);
            //点击外部可以隐藏
            setOutsideTouchable(true);
            //设置窗口的宽高
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.PopupAnimation);
            setContentView(conentView);
            //测量窗口的宽高
            conentView.measure(0, 0);
            popupHeight = conentView.getMeasuredHeight();
            popupWidth = conentView.getMeasuredWidth();
            RadioGroup speedCtrlGroup = (RadioGroup) conentView.findViewById(R.id.rg_play_speed_ctrl);
            RadioButton fastView = (RadioButton) conentView.findViewById(R.id.rb_fast_play);
            RadioButton mediumView = (RadioButton) conentView.findViewById(R.id
                    .rb_medium_speed_play);
            RadioButton slowView = (RadioButton) conentView.findViewById(R.id.rb_slow_speed_play);
            // One listener serves all three speed buttons and gets the popup and the activity, so
            // a choice can update the speed and close the popup.
            PlayBackRadioClickListener listener = new PlayBackRadioClickListener(this, GoogleJsPlayBackAct.this,
                    fastView, mediumView, slowView);
            fastView.setOnClickListener(listener);
            mediumView.setOnClickListener(listener);
            slowView.setOnClickListener(listener);
            setOnDismissListener(new PlayBackPopupDismissListener(this, GoogleJsPlayBackAct.this));
        }
    }


    /**
     * The page is told to stop before the web view is destroyed, because notifyJsDestroy sends its
     * message through that view. The view is detached from its parent before destroy. A
     * "refreshLoc" event is then posted so that subscribers elsewhere can react after the screen
     * closes.
     */
    @Override
    public void onDestroy() {
        //销毁页面
        notifyJsDestroy();
        //关闭轨迹播放
        if (trackPlayer != null) {
            trackPlayer.stop();
        }
        if (null != webView) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (null != parent) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (null != popupWebView) {
            popupWebView.destroy();
            popupWebView = null;
        }
        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = "refreshLoc";
        EventBus.getInstance().post(event);
        super.onDestroy();
    }

    /**
     * Called when a search produces no list to play: the controls are hidden and the page is told
     * to stop playback.
     */
    @Override
    public void onUpdateDone() {
        playBackCtrlView.setVisibility(View.GONE);
        //停止播放
        notifyJsDestroy();
    }

    /**
     * 销毁页面，通知js
     */
    public final void notifyJsDestroy() {
        // The message shape is {"moduleName":"onDestroy","data":[]}. The page reply goes to
        // PlayBackAddrStubFour, and a JSONException is only logged.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "onDestroy");
            JSONArray jsonArray = new JSONArray();
            jsonObject.put("data", jsonArray);
            String code = jsonObject.toString();
            webView.callHandler("javascriptHandler", code, new PlayBackAddrStubFour(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过wifi或者基站获取到的地址逆解析
     */
    public void fetchAddress(double lat, double lng) {
        String addrMode = MapSelector.mapType;
        AddressLookup.reverseGeocode(activity, false, lat, lng, addrMode, new PlayBackCallback(this));
    }

    /**
     * 获取js传回的第一个位置的地址
     */
    public final void moveToFirstLocation(JSONArray args) throws JSONException {
        int size = args.length();
        if (size > 0) {
            if (size > 0) {
                JSONObject pos = args.getJSONObject(0);
                fetchAddress(pos.getDouble("lat"), pos.getDouble("lng"));
            }
        }
    }


    //初始化或更新标记
    public final JSONObject buildMarkerJson(DeviceInfo info, boolean isChecked) {
        JSONObject p = new JSONObject();
        try {
            p.put("time", info.getSim_id());
            p.put("lat", info.getLat());
            p.put("lng", info.getLng());
            p.put("isVisible", isChecked);
            MapInfoBuilder pi = MapInfoBuilder.getInstance(getActivity());
            p.put("msg", pi.buildDescription(getActivity(), info));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return p;
        }
    }

    /**
     * interval is the player's delay between points; the popup supplies each speed choice and its
     * interval through this method.
     */
    public final void showSpeed(String speedText, int interval) {
        //显示倍速
        this.speedText.setText(speedText);
        //设置轨迹播放时延
        if (trackPlayer != null) {
            trackPlayer.interval = interval;
        }
    }

    /**
     * Appends "_en" to the type for any language not containing "zh", so the page picks the
     * English marker variant.
     */
    public final void addMarkerToMap(JSONObject info, String markerType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "AddMarker");
            JSONArray jsonArray = new JSONArray();

            JSONObject markerJson = new JSONObject();
            String language = AddressLookup.getLanguage(getActivity());
            if (!language.toLowerCase().contains("zh")) {
                markerType += "_en";
            }
            markerJson.put("markerInfo", info);
            markerJson.put("markerType", markerType);
            markerJson.put("mapType", MapSelector.mapType);
            jsonArray.put(markerJson);
            jsonObject.put("data", jsonArray);
            String s = jsonObject.toString();
            webView.callHandler("javascriptHandler", s, new PlayBackAddrStubTwo(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is posted with runOnUiThread, so the web view is reached on the UI thread
     * whichever thread calls this.
     */
    public final void setMarkersVisible(String type, boolean visible) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "VisibleMarkers");
            JSONArray jsonArray = new JSONArray();

            JSONObject markerJson = new JSONObject();
            markerJson.put("markerType", type);
            markerJson.put("visible", visible);
            jsonArray.put(markerJson);
            jsonObject.put("data", jsonArray);
            String s = jsonObject.toString();
            runOnUiThread(new JsHandlerTask(this, s));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called with the search result, but it reads points from the history store instead of the
     * list. Type "0" records form the track, and records matching "1,16" become extra markers.
     */
    @Override
    public void onUpdateList(List list) {
        playBackCtrlView.setVisibility(View.VISIBLE);
        addrText.setVisibility(View.VISIBLE);

        CrudDao crudDao = StorageManager.getInstance(activity)
                .getHistoryStore();
        DeviceInfo queryDeviceInfo = new DeviceInfo();
        String[] keys = new String[]{"setSignalType"};
        String[] values = new String[]{"" + 0};
        BaseDao dao = (BaseDao) crudDao;
        List<DeviceInfo> history = dao.queryIn(queryDeviceInfo, keys,
                values, null, null, null);

        int points = history.size();
        // The seek bar gets one step per track point, e.g. 120 records give a maximum of 120.
        playLengthSeekBar.setMax(points);

        queryDeviceInfo = new DeviceInfo();
        keys = new String[]{"setSignalType"};
        values = new String[]{"1,16"};
        List<DeviceInfo> wifiAndLbsList = dao.queryIn(queryDeviceInfo, keys,
                values, null, null, null);

        JSONArray stayPoints = new JSONArray();
        if (points > 0) {
            JSONArray points2 = new JSONArray();
            // The queue is created and activated only once and reused on later searches.
            if (trackPlayer.queue == null) {
                trackPlayer.queue = PriorityThreadPool.getInstance();
                trackPlayer.queue.setActive(true);
            }
            // pre starts at 0 so the first record never counts as a stay point; after that it
            // holds the previous record's time.
            long pre = 0;
            for (DeviceInfo ti : history) {
                JSONObject point = new JSONObject();
                try {
                    point.put("lat", ti.getLat());
                    point.put("lng", ti.getLng());
                    points2.put(point);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //把轨迹点放入队列中
                trackPlayer.addDevice(ti);
                long cur = ti.getDatetime();
                long millis = cur - pre;
                // Integer division drops partial minutes. For example, 10:00:00 to 10:07:30 is
                // 450000 ms, which gives 7 and makes a stay point, while a gap of 4 min 59 s gives
                // 4 and does not.
                long minutes = millis / 1000L / 60L;

                // 相邻轨迹点间隔不少于5分钟视为停留点
                if (pre != 0 && minutes >= 5L) {
                    JSONObject p = new JSONObject();

                    // The record is changed in place before being described; it was already
                    // queued, so the player holds the same changed object.
                    ti.setMyLoc(true);
                    ti.setEnable(true);
                    ti.setExpire(false);
                    ti.setHangxiang(0);
                    ti.setUser_name(String.format(activity.getString(R.string.str_stay_point),
                            DateUtils2.getInstance().formatDuration(activity, millis)) + "</br>" +
                            String
                                    .format(
                                            activity.getString(R.string.str_stay_start),
                                            DateUtils2.getInstance().formatDate(
                                                    pre, "yyyy-MM-dd HH:mm:ss"))
                            + "</br>"
                            + String
                            .format(
                                    activity.getString(R.string.str_stay_end),
                                    DateUtils2.getInstance().formatDate(
                                            cur, "yyyy-MM-dd HH:mm:ss")));
                    // The stay's start time in milliseconds replaces the sim id and becomes the
                    // marker's "time" value.
                    ti.setSim_id(pre + "");

                    try {
                        p.put("time", ti.getSim_id());
                        p.put("lat", ti.getLat());
                        p.put("lng", ti.getLng());
                        p.put("isVisible", stayPointBox.isChecked());
                        MapInfoBuilder pi = MapInfoBuilder.getInstance(getActivity());
                        p.put("msg", pi.buildDescription(getActivity(), ti));
                        stayPoints.put(p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                pre = cur;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("moduleName", "DrawHistoryLines");
                JSONArray jsonArray = new JSONArray();

                JSONObject polyLineJson = new JSONObject();
                polyLineJson.put("latLngs", points2);
                polyLineJson.put("mapType", MapSelector.mapType);
                jsonArray.put(polyLineJson);
                jsonObject.put("data", jsonArray);
                String code = jsonObject.toString();
                webView.callHandler("javascriptHandler", code, new PlayBackAddrStubOne(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With points the playback controls are enabled and LBS/WiFi markers start hidden.
            // With none the controls are disabled and those markers are shown instead. This runs
            // before the markers below read the box.
            playPauseBox.setClickable(true);
            lbsWifiBox.setChecked(false);
            replayText.setClickable(true);
        } else {
            playPauseBox.setClickable(false);
            lbsWifiBox.setChecked(true);
            replayText.setClickable(false);
        }
        //基站Wifi
        JSONArray lbsPoints = new JSONArray();
        JSONArray wifiPoints = new JSONArray();
        if (wifiAndLbsList.size() > 0) {
            for (DeviceInfo ti : wifiAndLbsList) {
                // Type "16" goes to "lbses"; every other record from the second query goes to
                // "wifis".
                if (ti.getSetSignalType().equals("16")) {
                    lbsPoints.put(buildMarkerJson(ti, lbsWifiBox.isChecked()));
                } else {
                    wifiPoints.put(buildMarkerJson(ti, lbsWifiBox.isChecked()));
                }
            }
        }
        // This message is sent even when all three arrays are empty, so the page always receives
        // an AddMarkers call for each update.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "AddMarkers");
            JSONArray jsonArray = new JSONArray();

            JSONObject markerJson = new JSONObject();
            markerJson.put("stays", stayPoints);
            markerJson.put("lbses", lbsPoints);
            markerJson.put("wifis", wifiPoints);
            markerJson.put("mapType", MapSelector.mapType);
            jsonArray.put(markerJson);
            jsonObject.put("data", jsonArray);
            String s = jsonObject.toString();
            webView.callHandler("javascriptHandler", s, new PlayBackAddrStubThree(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //起始点
        if (points > 1) {
            JSONObject startPoint = buildMarkerJson(history.get(0), startEndBox.isChecked());
            JSONObject endPoint = buildMarkerJson(history.get(points - 1),
                    startEndBox.isChecked());
            addMarkerToMap(startPoint, "im_his_start_marker");
            addMarkerToMap(endPoint, "im_his_end_marker");
        }
    }

    /**
     * 播放指定位置的轨迹点
     *
     * @param info 位置轨迹点
     */
    public final void playTrackPoint(DeviceInfo info, int index, boolean clear) {
        if (info == null) {
            return;
        }
        //画点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "PlayBackTrack");
            JSONArray jsonArray = new JSONArray();

            JSONObject dataJson = new JSONObject();
            dataJson.put("mapType", MapSelector.mapType);
            if (MapSelector.isOffline) {
                dataJson.put("icon", info.getIconType());
            } else {
                dataJson.put("icon", "im_device_loc");
            }
            dataJson.put("macId", info.getSim_id());
            fetchAddress(info.getLat(), info.getLng());

            dataJson.put("latitude", info.getLat());
            // Longitude is sent as a string while latitude is sent as a number.
            dataJson.put("longitude", info.getLng() + "");
            dataJson.put("index", index);
            dataJson.put("center", clear);
            MapInfoBuilder pi = MapInfoBuilder.getInstance(getActivity());
            dataJson.put("msg", pi.buildDescription(getActivity(), info));
            dataJson.put("address", "");

            jsonArray.put(dataJson);
            jsonObject.put("data", jsonArray);
            String data = jsonObject.toString();
            runOnUiThread(new CallJsHandlerTask(this, data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
