/*
 * Hosts a BridgeWebView that loads the "websiteUrl" extra under the "title" extra. initView sets
 * up the web settings and adds a thin horizontal progress bar as a child of the web view. It
 * installs a JavaScript interface, a bridge client, and a chrome client that holds a separate
 * popup WebView, then registers the "mobileTerminalCallback" bridge handler. Static accessors
 * expose the loading flag, progress bar and URLs to those callback classes. The event-bus
 * subscription made in onCreateAct is released in onDestroy along with both web views.
 */
package com.calrolix.ffb.common.view.act;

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

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.jsbridge.BridgeWebView;

import app.callbacks.impl.ObjcCallbackHandler;
import app.callbacks.impl.WebJsBridge;
import app.callbacks.impl.WebpageBridgeClient;
import app.callbacks.impl.WebpageChromeClient;
import app.callbacks.impl.WebpageEventListener;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.web.bridge.BridgeChromeClient;
import rx.Subscription;

import java.util.HashMap;

public class WebpageMoreAct extends BaseAct {

	public BridgeWebView webView;
	public ProgressBar progressBar;

	/**
	 * Set true in onCreateAct and changed through setLoading.
	 */
	public boolean isLoading;

	public BridgeChromeClient webChromeClient;
	private WebView popupWebView;

	public String currentUrl = "";
	/**
	 * Local asset page handed out through getErrorPageUrl.
	 */
	public String errorPageUrl = "file:///android_asset/404/404.html";

	public Subscription pageSubscription;

	// accessors used by the web callbacks
	public static BridgeWebView getWebView(WebpageMoreAct act) {
		return act.webView;
	}

	public static String getErrorPageUrl(WebpageMoreAct act) {
		return act.errorPageUrl;
	}

	public static ProgressBar getProgressBar(WebpageMoreAct act) {
		return act.progressBar;
	}

	public static boolean isLoading(WebpageMoreAct act) {
		return act.isLoading;
	}

	public static String getCurrentUrl(WebpageMoreAct act) {
		return act.currentUrl;
	}

	/**
	 * Returns the value it stores, so a caller can assign and test it in one expression.
	 */
	public static boolean setLoading(WebpageMoreAct act, boolean loading) {
		act.isLoading = loading;
		return loading;
	}

	@Override
	public void onCreateAct(Bundle savedInstanceState) {
		super.onCreateAct(savedInstanceState);
		addBottomView(R.layout.frag_web_page_more);

		isLoading = true;

		pageSubscription = EventBus.getInstance().bus
				.ofType(ChangeAnswerEvent.class)
				.subscribe(new WebpageEventListener(this));
	}

	@Override
	public void onTitleClick(int what) {

	}

	@Override
	public void initView() {
		setTitle2(getIntent().getStringExtra("title"));
		webView = (BridgeWebView) findView(R.id.bwv_mail_index);
		// setWebContentsDebuggingEnabled exists from API 19. Passing false turns off remote
		// debugging of this app's web contents.
		if (Build.VERSION.SDK_INT >= 19) {
			WebView.setWebContentsDebuggingEnabled(false);
		}
		webView.setVisibility(View.VISIBLE);
		progressBar = new ProgressBar(activity, null,
				android.R.attr.progressBarStyleHorizontal);
		// Width -1 is MATCH_PARENT and height is 7 px, placed at x 0, y 0: a full-width bar across
		// the top of the web view.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, 7, 0, 0));

		Drawable drawable = activity.getResources().getDrawable(
				R.drawable.progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		webView.addView(progressBar);

		WebSettings webSettings = webView.getSettings();
		webSettings.setDatabaseEnabled(true);
		// Geolocation data goes into the app-private "database" directory.
		webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		webSettings.setGeolocationEnabled(true);

		// LOAD_NO_CACHE makes every load fetch from the network.
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Multiple-window support, together with letting scripts open windows, sends new-window
		// requests to the chrome client, which was given popupWebView.
		this.webView.getSettings().setSupportMultipleWindows(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.requestFocus();

		// Page scripts reach WebJsBridge under the name "JsInterface".
		this.webView.addJavascriptInterface(new WebJsBridge(this), "JsInterface");

		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		BridgeWebView bb = this.webView;
		this.webView.setWebViewClient(new WebpageBridgeClient(this, bb));
		popupWebView = new WebView(getActivity());
		webChromeClient = new WebpageChromeClient(this, getActivity(), popupWebView);
		this.webView.setWebChromeClient(webChromeClient);

		HashMap<String,Object> map = new HashMap<String,Object>();
		// Pages see the default user agent followed by " desn_android".
		String append = webSettings.getUserAgentString() + " desn_android";
		webSettings.setUserAgentString(append);

		// 加载URL
		String url = getIntent().getStringExtra("websiteUrl");
		if (!TextUtils.isEmpty(url)) {
			currentUrl = url;
		}
		this.webView.loadUrl(currentUrl);
		this.webView.registerHandler("mobileTerminalCallback", new ObjcCallbackHandler(this));
	}

	@Override
	public void initData() {

	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
										   final String[] permissions, final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 3 goes to the chrome client's takePhoto.
		if (requestCode == 3) {
			webChromeClient.takePhoto();
		}
	}

	@Override
	public void onDestroy() {

		// Detach the view from its parent and remove its children, including the progress bar,
		// before destroy.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		if (popupWebView != null) {
			popupWebView.destroy();
			popupWebView = null;
		}

		// Unsubscribe only if still active, before the base teardown runs.
		if (!pageSubscription.isUnsubscribed()) {
			pageSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
