/*
 * Turns a handler's result into a reply whose responseId is the request's callbackId, so the page
 * can match it, and queues the reply on the dispatcher's BridgeWebView.
 */
package app.web.bridge;

import com.calrolix.ffb.jsbridge.BridgeWebView;

public class ResponseCallback implements MessageCallback{

	public final MessageDispatcher dispatcher;
	
	public final String callbackId;
	
	public ResponseCallback(MessageDispatcher dispatcher, String callbackId) {
		this.dispatcher = dispatcher;
		this.callbackId = callbackId;
	}

	@Override
	public void onResult(String data) {
		BridgeMessage bridgeMessage = new BridgeMessage();
		bridgeMessage.responseId = callbackId;
		bridgeMessage.responseData = data;

        BridgeWebView.queueMessage(dispatcher.webView, bridgeMessage);
	}

}
