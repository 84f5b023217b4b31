package com.calrolix.ffb.cmd.view.act;

import android.content.Context;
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
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.jsbridge.BridgeWebView;
import com.calrolix.ffb.libcomentity.User;

import app.web.bridge.MessageCallback;
import app.session.SessionManager;
import app.ui.misc.CommandMessageHandler;
import app.ui.misc.IssuedRecordsCallback;
import app.ui.misc.WebRedirectClient;
import app.ui.misc.WebpageChromeClient;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the page of issued command records in a BridgeWebView, with the same bridge name as the
 * index page.
 */
public class WebpageRecordsAct extends BaseAct {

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
    public void onRightButtonClick(int rightButtonId) {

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
        if (user == null) return;

        LoginHelper.login(activity, true, user, HttpClientManager.getInstance().token, new IssuedRecordsCallback(this, info));
    }

    // 只读取第一条指令
    public final void parseCommands(JSONArray commands) throws JSONException {
        // Only the first command is read; an empty array returns, and missing keys throw
        // JSONException.
        final int count = commands.length();
        if (count <= 0) return;
        final JSONObject object = commands.getJSONObject(0);
        String commandId = object.getString("CommandId");
        // 当前终端ID
        String imei = object.getString("MacId");
    }


    @Override
    public void initViews() {
        setTitle2(getString(R.string.send_record));
        webView = (BridgeWebView) findViewById(R.id.bwv_mail_index);
        webView.setVisibility(View.VISIBLE);
        // 实例进度条
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        // 定义进度条大小
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 7, 0, 0);
        // The bar is 7 pixels high, full width, pinned at x 0, y 0.
        progressBar.setLayoutParams(layoutParams);

        // 定义进度条样式
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDatabaseEnabled(true);
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 地理定位数据库路径
        mWebSettings.setGeolocationDatabasePath(dir);
        // 启用地理定位
        mWebSettings.setGeolocationEnabled(true);

        // 控制页面比例自适应，达到适应屏幕的功能
        mWebSettings.setUseWideViewPort(true);
        // With the wide viewport, the page is zoomed out to fit the screen width.
        mWebSettings.setLoadWithOverviewMode(true);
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
        webView.setWebViewClient(new WebRedirectClient(this, webView));

        final WebView tag = new WebView(getActivity());
        popupWebView = tag;
        webView.setWebChromeClient(new WebpageChromeClient(this, tag));
        String userAgentString = mWebSettings.getUserAgentString();
        // The suffix is appended to the default user agent, not replacing it.
        userAgentString = userAgentString + " desn_android";
        mWebSettings.setUserAgentString(userAgentString);
        requestPageData();
        webView.registerHandler("mobileTerminalCallback", new CommandMessageHandler(this));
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
        addBottomView(R.layout.act_cmd_web_page_records);
        initialized = true;
    }
}
