/*
 * Hosts a bridge-enabled web view in a fragment: onFinish finds the view, lays a thin horizontal
 * progress bar over it, configures its settings, attaches a page client, a chrome client backed by
 * a separate child WebView, a JavaScript interface and a bridge handler, then loads the URL. The
 * URL starts empty and is replaced by the launching intent's "websiteUrl" extra when that extra is
 * non-empty. onSaveState marks the fragment ready and subscribes a message handler to
 * ChangeAnswerEvent on the shared event bus. onDestroy tears down the web view and ends that
 * subscription, and onDestroyView destroys the child web view.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.ui.listener.WebMessageHandler;
import app.ui.listener.WebpageChromeClient;
import app.ui.listener.WebpageClient;
import app.ui.listener.WebpageJsBridge;
import app.ui.listener.WebpageJsCallback;
import app.web.bridge.BridgeChromeClient;

import rx.Subscription;

import java.util.HashMap;
import java.util.Map;

public class WebpageMoreFrag extends BaseFrag {
    public BridgeWebView webView;
    private BridgeChromeClient chromeClient;
    private WebView childWebView;
    /**
     * Address handed to loadUrl in onFinish; replaced there by a non-empty websiteUrl intent
     * extra.
     */
    public String url = "";
    public boolean ready;
    private Subscription subscription;
    public String errorPageUrl = "file:///android_asset/404/404.html";
    public ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.frag_web_page_more;
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);

        // Each ChangeAnswerEvent posted to the shared bus from now on goes to a WebMessageHandler
        // bound to this fragment, until onDestroy unsubscribes.
        ready = true;
        subscription = EventBus.getInstance()
                .bus
                .ofType(ChangeAnswerEvent.class)
                .subscribe(new WebMessageHandler(this));
    }

    @Override
    public void onFinish() {
        webView = (BridgeWebView) findView(R.id.bwv_mail_index);

        // setWebContentsDebuggingEnabled exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webView.setVisibility(View.VISIBLE);
        progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleHorizontal);
        // Width -1 is match-parent, height is 7 pixels, placed at x 0, y 0, so the bar forms a
        // strip along the top edge of the web view it is added to.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                -1, 7, 0, 0));
        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);

        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private directory named "database", which getDir
        // creates if it is absent.
        settings.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);

        // With no-cache mode each load goes to the network instead of reusing cached responses.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Together with automatic window opening below, this routes window.open requests to the
        // chrome client, which is given the child WebView created further down.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();

        // Page scripts reach WebpageJsBridge through the global object named JsInterface.
        webView.addJavascriptInterface(new WebpageJsBridge(this), "JsInterface");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebpageClient(this, webView));

        childWebView = new WebView(getContext());
        chromeClient = new WebpageChromeClient(this, getContext(), childWebView);

        webView.setWebChromeClient(chromeClient);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Appends a fixed token to the default user agent string, so it is sent with every request
        // from this view.
        settings.setUserAgentString(settings.getUserAgentString() + " acme_android");

        String websiteUrl = getActivity().getIntent().getStringExtra("websiteUrl");
        if (!TextUtils.isEmpty(websiteUrl)) {
            url = websiteUrl;
        }
        webView.loadUrl(url);
        // Page code calls this handler through the bridge by the name mobileTerminalCallback.
        webView.registerHandler("mobileTerminalCallback", new WebpageJsCallback(this));

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent, and its child views such as the progress bar
            // are removed, before destroy is called, so it is no longer in the hierarchy when
            // destroyed.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The field is set to null after destroy, so a second call skips the destroy.
        if (childWebView != null) {
            childWebView.destroy();
            childWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            chromeClient.takePhoto();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
