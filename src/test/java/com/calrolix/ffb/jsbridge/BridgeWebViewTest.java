package com.calrolix.ffb.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.web.bridge.BridgeHandler;
import app.web.bridge.BridgeWebViewClient;
import app.web.bridge.MessageCallback;

@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    static class Recorder implements BridgeHandler, MessageCallback {
        final List<String> received = new ArrayList<String>();
        String reply;

        @Override
        public void handle(String data, MessageCallback callback) {
            received.add(data);
            if (reply != null) {
                callback.onResult(reply);
            }
        }

        @Override
        public void onResult(String result) {
            received.add(result);
        }
    }

    /** What the page does when it has queued messages: asks to be fetched, then returns them. */
    private static void pageSends(BridgeWebView view, BridgeWebViewClient client, String messagesJson) {
        client.shouldOverrideUrlLoading(view, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        client.shouldOverrideUrlLoading(view, "wvjbscheme://return/_fetchQueue/" + messagesJson);
    }

    @Test
    public void pageMessagesReachTheNamedHandlerAndRepliesGoBack() {
        BridgeWebView view = new BridgeWebView(RuntimeEnvironment.getApplication());
        BridgeWebViewClient client = new BridgeWebViewClient(view);
        Recorder terminal = new Recorder();
        terminal.reply = "ok";
        Recorder other = new Recorder();
        view.registerHandler("mobileTerminalCallback", terminal);
        view.registerHandler("other", other);

        // Before the bridge script is loaded, a call to the page waits.
        Recorder pageAnswer = new Recorder();
        view.callHandler("javascriptHandler", "{\"a\":1}", pageAnswer);
        assertEquals(1, view.getStartupMessage().size());
        client.shouldOverrideUrlLoading(view, "wvjbscheme://__BRIDGE_LOADED__");
        assertNull(view.getStartupMessage());
        String sent = shadowOf(view).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromObjC("));
        assertTrue(sent, sent.contains("javascriptHandler"));
        String callbackId = view.responseCallbacks.keySet().iterator().next();

        pageSends(view, client, "[{\"handlerName\":\"mobileTerminalCallback\",\"data\":\"x\",\"callbackId\":\"cb1\"},"
                + "{\"handlerName\":\"nobody\",\"data\":\"y\"}]");
        assertEquals(1, terminal.received.size());
        assertEquals("x", terminal.received.get(0));
        assertTrue(other.received.isEmpty());
        // The handler's reply goes to the page under the page's callback id.
        sent = shadowOf(view).getLastLoadedUrl();
        assertTrue(sent, sent.contains("\\\"responseId\\\":\\\"cb1\\\"") || sent.contains("\"responseId\":\"cb1\""));
        assertTrue(sent, sent.contains("ok"));

        // The page's answer to the earlier call reaches its callback once.
        pageSends(view, client, "[{\"responseId\":\"" + callbackId + "\",\"responseData\":\"done\"}]");
        assertEquals(1, pageAnswer.received.size());
        assertEquals("done", pageAnswer.received.get(0));
        assertTrue(view.responseCallbacks.isEmpty());
    }
}
