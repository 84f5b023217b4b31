package com.calrolix.ffb.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.web.bridge.BridgeHandler;
import app.web.bridge.BridgeMessage;
import app.web.bridge.BridgeWebViewClient;
import app.web.bridge.MessageCallback;
import app.web.bridge.MessageDispatcher;

/**
 * A WebView whose page and app talk through WebViewJavascriptBridge.js (loaded from the assets
 * when the page asks with wvjbscheme://__BRIDGE_LOADED__). The app registers handlers by name
 * for the page to call, and calls the page's handlers by name; a reply comes back to the callback
 * given with the call. Messages sent before the bridge script is loaded wait in startupMessage.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

	/** Asks the page for its queued messages; it answers with wvjbscheme://return/_fetchQueue/[...]. */
	public static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
	public static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromObjC('%s');";
	public static final String RETURN_PREFIX = "wvjbscheme://return/";
	public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";

	/** Callbacks waiting for a reply, by callbackId (or by the name of the page function asked). */
	public final Map<String, MessageCallback> responseCallbacks = new HashMap<String, MessageCallback>();
	/** The handlers the page may call, by name. */
	public final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
	public List<BridgeMessage> startupMessage = new ArrayList<BridgeMessage>();
	public long uniqueId;

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public final void init() {
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new BridgeWebViewClient(this));
	}

	public List<BridgeMessage> getStartupMessage() {
		return startupMessage;
	}

	public void setStartupMessage(List<BridgeMessage> startupMessage) {
		this.startupMessage = startupMessage;
	}

	/** Lets the page call handler under name. */
	public void registerHandler(String name, BridgeHandler handler) {
		if (handler != null) {
			messageHandlers.put(name, handler);
		}
	}

	/** Calls the page's handler under name with data; its reply goes to callback. */
	public void callHandler(String name, String data, MessageCallback callback) {
		BridgeMessage message = new BridgeMessage();
		if (data != null) {
			message.setData(data);
		}
		if (callback != null) {
			String callbackId = String.format(CALLBACK_ID_FORMAT, ++uniqueId + "_" + System.currentTimeMillis());
			responseCallbacks.put(callbackId, callback);
			message.setCallbackId(callbackId);
		}
		if (name != null) {
			message.setHandlerName(name);
		}
		queueMessage(this, message);
	}

	/** Sends message now, or keeps it until the bridge script is loaded. */
	public static void queueMessage(BridgeWebView view, BridgeMessage message) {
		if (view.startupMessage != null) {
			view.startupMessage.add(message);
		} else {
			view.dispatchMessage(message);
		}
	}

	public void dispatchMessage(BridgeMessage message) {
		String json = message.toJson();
		if (json == null) {
			return;
		}
		final String js = String.format(JS_HANDLE_MESSAGE, escapeForJs(json));
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				loadUrl(js);
			}
		});
	}

	/** Escapes text to be placed between single quotes in a javascript: URL. */
	public static String escapeForJs(String text) {
		return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
				.replace("%", "%25").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	/** The page has messages queued: fetches them; MessageDispatcher hands each on. */
	public void flushMessageQueue() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				loadUrl(JS_FETCH_QUEUE, new MessageDispatcher(BridgeWebView.this));
			}
		});
	}

	/** Runs the javascript: url; the page's answer, returned under the function's name, goes to callback. */
	public void loadUrl(String jsUrl, MessageCallback callback) {
		loadUrl(jsUrl);
		responseCallbacks.put(parseFunctionName(jsUrl), callback);
	}

	/** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
	public static String parseFunctionName(String jsUrl) {
		return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);?$", "");
	}

	/**
	 * Takes the page's answer from wvjbscheme://return/{function}/{data} and gives data to the
	 * callback waiting under that function's name.
	 */
	public void handleReturnData(String url) {
		String rest = url.replace(RETURN_PREFIX, "");
		int slash = rest.indexOf('/');
		String functionName = slash < 0 ? rest : rest.substring(0, slash);
		String data = slash < 0 ? "" : rest.substring(slash + 1);
		MessageCallback callback = responseCallbacks.remove(functionName);
		if (callback != null) {
			callback.onResult(data);
		}
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			post(runnable);
		}
	}
}
