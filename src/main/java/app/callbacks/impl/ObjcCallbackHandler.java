/*
 * Bridge handler for page messages: it logs the data and reloads WebpageMoreAct's current page.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.WebpageMoreAct;

import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;
import util.StringUtils;

public class ObjcCallbackHandler implements BridgeHandler {

    public final WebpageMoreAct activity;

    public ObjcCallbackHandler(WebpageMoreAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, MessageCallback function) {
        // The payload is logged with a fixed prefix.
        StringUtils.log("testObjcCallback called: ", data);
        boolean enabled = DebugLog.debugEnabled;
        // Bridge calls can arrive on a background thread, so the reload is posted to the UI
        // thread.
        activity.runOnUiThread(new ReloadTask(this));
    }
}
