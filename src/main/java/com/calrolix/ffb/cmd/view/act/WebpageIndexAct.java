package com.calrolix.ffb.cmd.view.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.libcomentity.User;

import app.web.bridge.MessageCallback;
import app.session.SessionManager;
import app.ui.misc.MapSchemeWebViewClient;
import app.ui.misc.UserCmdPageCallback;
import app.ui.misc.WebBridgeHandler;
import app.ui.misc.WebChromeHandler;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the command web page; the page calls back through the "mobileTerminalCallback" bridge
 * handler.
 */
public class WebpageIndexAct extends BaseAct {

    public ProgressBar progressBar;
    public BridgeWebView webView;
    private WebView popupWebView;
    public boolean initialized;
    /** The bridge callback of the last message from the page. */
    public MessageCallback callback;

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRightButtonClick(int buttonType) {
        startActivity2(getActivity(), WebpageRecordsAct.class, null);
    }


    /**
     * 请求数据
     */
    public final void requestPageData() {
        UserInfo info = SessionManager.getInstance(getActivity()).userInfo;
        // A missing session user is replaced by an all-empty UserInfo, so the callback always gets
        // a non-null object.
        if (info == null)
            info = new UserInfo("", "", "", "", "");

        User user = LoginHelper.getCurrentUser(getActivity());
        // With no logged-in user, nothing is requested and the page stays blank.
        if (user == null) return;
        //登录
        LoginHelper.login(activity, true, user, HttpClientManager.getInstance().token, new UserCmdPageCallback(this, info));
    }

    //处理发送的指令，只处理第一条
    public final void handleCommands(JSONArray commands) throws JSONException {
        // An empty array is ignored; any missing key makes getString throw JSONException before a
        // screen opens.
        final int count = commands.length();
        if (count <= 0) return;
        final JSONObject object = commands.getJSONObject(0);
        String commandId = object.getString("CommandId");
        // 当前终端ID
        String imei = object.getString("MacId");
        //终端指令类型
        String cmdType = object.getString("CmdType");
        //终端指令
        String cmdAct = object.getString("CmdAct");
        //指令名称
        String cmdName = object.getString("Title");
        //指令参数
        String cmdPara = object.getString("Parameters");

        // singleRecord and twoWayRecord build the same Cmd and open the same screen; CommandId
        // must be numeric or parseInt throws. videoPreview and unknown types do nothing.
        if (cmdType.equals("singleRecord")) {
            if (LoginHelper.getCurrentUser(getActivity()) == null)
                return;
            //发送录音单次录音
            Intent intent = new Intent(getActivity(), SendVoiceAct.class);
            Cmd cmd = new Cmd();
            cmd.setCmd(cmdAct);
            cmd.setId(Integer.parseInt(commandId));
            cmd.setExplain(cmdName);
            cmd.setParameters(cmdPara);
            // The key "cmd" must match the one SendVoiceAct reads in onSaveState.
            intent.putExtra("cmd", cmd);
            startActivity(intent);
        } else if (cmdType.equals("twoWayRecord")) {
            if (LoginHelper.getCurrentUser(getActivity()) == null)
                return;
            //发送录音双次录音
            Intent intent = new Intent(getActivity(), SendVoiceAct.class);
            Cmd cmd = new Cmd();
            cmd.setCmd(cmdAct);
            cmd.setId(Integer.parseInt(commandId));
            cmd.setExplain(cmdName);
            cmd.setParameters(cmdPara);
            intent.putExtra("cmd", cmd);
            startActivity(intent);
        } else if (cmdType.equals("videoPreview")) {
            //不做处理

        }
    }


    @Override
    public void initViews() {
        setTitle2(getString(R.string.str_send_com_title));
        initRightButton().setText(getString(R.string.send_record));
        webView = (BridgeWebView) findViewById(R.id.bwv_mail_index);
        webView.setVisibility(View.VISIBLE);
        // 实例进度条
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        // 定义进度条大小
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 7, 0, 0);
        progressBar.setLayoutParams(layoutParams);

        // 定义进度条样式
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);


        WebSettings mWebSettings = webView.getSettings();

        mWebSettings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private "database" directory.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 地理定位数据库路径
        mWebSettings.setGeolocationDatabasePath(dir);
        // 启用地理定位
        mWebSettings.setGeolocationEnabled(true);

        //设置webview属性

        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持多窗口。
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new MapSchemeWebViewClient(this, webView));

        final WebView tag = new WebView(getActivity());
        popupWebView = tag;
        webView.setWebChromeClient(new WebChromeHandler(this, tag));
        String userAgentString = mWebSettings.getUserAgentString();
        // The suffix is appended to, not replacing, the default user agent.
        userAgentString = userAgentString + " desn_android";
        mWebSettings.setUserAgentString(userAgentString);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        requestPageData();
        webView.registerHandler("mobileTerminalCallback", new WebBridgeHandler(this));
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), as WebView requires.
            ViewGroup view = (ViewGroup) webView.getParent();
            if (view != null)
                view.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        if (popupWebView != null) {
            popupWebView.destroy();
            popupWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the activity handles it only when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_cmd_web_page_index);
        // The flag is set only after the layout has been added.
        initialized = true;
    }
}
