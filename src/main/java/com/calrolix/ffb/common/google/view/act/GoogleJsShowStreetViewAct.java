/*
 * Shows a street view for the first stored device on the same bridged map page used elsewhere.
 * onCreateAct makes the window fullscreen and loads the device. initView then configures the web
 * view, overlays a thin progress bar, installs clients that receive this activity, and loads the
 * map page. The page replies on "mobileTerminalCallback", and showStreetView sends a
 * "ShowStreetView" message carrying the device position.
 */
package com.calrolix.ffb.common.google.view.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.google.web.StreetViewClickListener;
import app.google.web.StreetViewJsCallback;
import app.google.web.StreetViewJsMessageHandler;
import app.google.web.StreetViewWebChromeClient;
import app.google.web.StreetViewWebViewClient;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import f.e.a.j.a.service.LocatorFactory;
import app.map.info.MapInfoBuilder;
import app.web.bridge.MessageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleJsShowStreetViewAct extends BaseAct {

    public View backView;
    public DeviceInfo deviceInfo;


    public BridgeWebView webView;
    /**
     * Spare web view given to the chrome client and destroyed in onDestroy.
     */
    private WebView popupWebView;
    public ProgressBar progressBar;
    public MessageCallback callback;
    /**
     * 初始化展示数据,比如赋值
     */
    @Override
    public void initView() {
        backView = findView(R.id.iv_back);
        // The street view page is loaded into the view with id bwv_alarm_loc from this activity's
        // layout.
        webView = (BridgeWebView) findView(R.id.bwv_alarm_loc);

        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = webView.getSettings();
        //设置WebView的缓存模式
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置此属性，可任意比例缩放
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath(getFilesDir().getPath());

        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);

        ws.setDomStorageEnabled(true);


        // 触发定位服务单例的初始化
        LocatorFactory locator = LocatorFactory.Holder.INSTANCE;

        // A 7-pixel horizontal bar laid out at 0,0 across the web view's full width; it is added
        // as a child of the web view, so it sits over the page's top edge.
        progressBar = new ProgressBar(getActivity(), null,
                android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 7, 0, 0));
        //设置加载进度条
        Drawable drawable = getActivity().getResources()
                .getDrawable(
                        com.calrolix.ffb.cmd.R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
        //允许js自动打开窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // The web view client also receives the web view, while the chrome client below gets the
        // spare one.
        webView.setWebViewClient(new StreetViewWebViewClient(this, webView));
        //设置webview浏览器
        final WebView webview = new WebView(getActivity());
        popupWebView = webview;
        webView.setWebChromeClient(new StreetViewWebChromeClient(this, webview));
        //注册js的callback
        webView.registerHandler("mobileTerminalCallback", new StreetViewJsCallback(this));
        webView.loadUrl(MapInfoBuilder.MAP_URL);


    }

    /**
     * 这个界面的所有对应的listener
     */
    @Override
    public void initListener() {
        backView.setOnClickListener(new StreetViewClickListener(this));
    }

    /**
     * 重写onDestroy方法
     */
    @Override
    public void onDestroy() {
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
        super.onDestroy();
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // 设置Activity全屏
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        //窗口布局不受屏幕边界限制
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.act_google_js_show_street_view);
        //获取设备数据
        DeviceInfo queryDeviceInfo = new DeviceInfo();
        CrudDao mDeviceStore = StorageManager.getInstance(activity)
                .getUserDeviceStore();
        deviceInfo = (DeviceInfo) mDeviceStore
                .findFirst(queryDeviceInfo);
        // With no stored device, onPause2 is called and deviceInfo stays null.
        if (deviceInfo == null) {
            onPause2();
        }
    }

    /**
     * 展示设备位置的街景
     *
     * @param device 设备实体
     */
    public final void showStreetView(DeviceInfo device) {
        if (device == null) {
            return;
        }
        //画点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("moduleName", "ShowStreetView");
            JSONArray jsonArray = new JSONArray();

            JSONObject pos = new JSONObject();
            pos.put("mapType", MapSelector.mapType);
            pos.put("latitude", device.getLat());
            pos.put("longitude", device.getLng() + "");
            //移动地图
            pos.put("center", true);
            MapInfoBuilder pi = MapInfoBuilder.getInstance(getActivity());
            pos.put("msg", pi.buildDescription(getActivity(), device));
            pos.put("address", "");

            jsonArray.put(pos);
            jsonObject.put("data", jsonArray);
            String data = jsonObject.toString();
            webView.callHandler("javascriptHandler", data, new StreetViewJsMessageHandler(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取js传回的地址
     */
    public final void readAddress(JSONArray args) throws JSONException {
        int size = args.length();
        if (size > 0) {
            JSONObject pos;
            if (size > 0) {
                pos = args.getJSONObject(0);
                pos.getString("addr");
            }
        }
    }

    /**
     * Title clicks are ignored on this screen.
     */
    @Override
    public void onTitleClick(int titleId) {
    }

}
