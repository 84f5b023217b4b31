package app.web.bridge;

import android.text.TextUtils;

import com.calrolix.ffb.jsbridge.BridgeWebView;

import java.util.List;

public class MessageDispatcher implements MessageCallback {

	/**
	 * WebView通信桥
	 */
	public final BridgeWebView webView;
	
	public MessageDispatcher(BridgeWebView webView) {
		this.webView = webView;
	}

	/**
	 * msg contains two parts : response and request
	 * 1. if it is a request, the callbackId is always empty , and dispatcher an instance of NoopCallback
	 * 2. if it is a response, the responseData is always empty , and the dispatcher is a instance of Response
	 */
	@Override
	public void onResult(String msg) {
		List<BridgeMessage> messages;
		// When parsing fails or yields no messages, nothing is dispatched.
		try {
			messages = BridgeMessage.parseList(msg);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (messages.size() == 0) {
			return;
		}
		
		for (int i = 0; i < messages.size(); i++) {
			BridgeMessage message = messages.get(i);
			String responseId = message.responseId;
			// A responseId answers an earlier native call. The stored callback runs and is then
			// removed, so each id fires only once.
			if (!TextUtils.isEmpty(responseId)) {
				if (webView.responseCallbacks.get(responseId) != null) {
					webView.responseCallbacks.get(responseId).onResult(message.responseData);
				}
				webView.responseCallbacks.remove(responseId);
			} else {
				MessageCallback callback;
				String callbackId = message.callbackId;
				// Otherwise the message is a request: the reply goes back through callbackId, or
				// is discarded when there is none.
				if (!TextUtils.isEmpty(callbackId)) {
					callback = new ResponseCallback(this, callbackId);
				} else {
					callback = new NoOpCallback(this);
				}

				BridgeHandler handler;

				// Messages with no handlerName, or a name with no registered handler, are dropped,
				// and their callback is never invoked.
				if (!TextUtils.isEmpty(message.handlerName)) {
                    handler = webView.messageHandlers.get(message.handlerName);
				} else {
					handler = null;
				}

				if (handler != null) {
					handler.handle(message.data, callback);
				}
			}
		}
	}

}
