/*
 * Receives messages sent from the page through the JS bridge, logs them, and parses them as JSON
 * with a moduleName string and a data array.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import org.json.JSONObject;

import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;
import util.StringUtils;

// 结果 模块名FenceLatLng
public class JsMessageHandler implements BridgeHandler {

    public final GoogleJsIndexFrag fragment;

    public JsMessageHandler(GoogleJsIndexFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handle(String data, MessageCallback callback) {
        StringUtils.log("testObjcCallback called: ", data);
        if (DebugLog.debugEnabled) {
        }
        try {
            // Messages that arrive after the fragment is detached are dropped before parsing.
            if (!fragment.isAdded()) return;
            JSONObject json = new JSONObject(data);
            String module_name = json.getString("moduleName");
            // getJSONArray throws when data is missing or is not an array, so such messages end in
            // the catch block and are only printed.
            json.getJSONArray("data");
            if (module_name.equals("FenceLatLng")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
