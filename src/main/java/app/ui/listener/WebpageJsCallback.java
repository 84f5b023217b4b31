/*
 * Bridge handler for messages from the page. Whatever data arrives, it queues a WebpageLoadUrlTask
 * through the fragment's runOnUiThreadSafely, which reloads the fragment's url in its WebView.
 */
package app.ui.listener;

import app.common.DebugLog;
import util.StringUtils;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;
import com.calrolix.ffb.baseview.view.frag.WebpageMoreFrag;

public class WebpageJsCallback implements BridgeHandler {
    public final WebpageMoreFrag frag;
    public WebpageJsCallback(WebpageMoreFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handle(String data, MessageCallback callback) {
        StringUtils.concat("testObjcCallback called: ", data);
        if (DebugLog.debugEnabled) {
        }
        this.frag.runOnUiThreadSafely(new WebpageLoadUrlTask(this));
    }
}
