/*
 * Handles a bridge call from the street view page's JavaScript. It stores the reply callback in
 * the activity's callback field, then reads the message as JSON with a moduleName string and a
 * data array.
 */
package app.google.web;

import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;
import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;
import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreetViewJsCallback implements BridgeHandler {

    public final GoogleJsShowStreetViewAct activity;

    public StreetViewJsCallback(final GoogleJsShowStreetViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String json, MessageCallback callback) {
        StringUtils.concat("testObjcCallback called: ", json);
        boolean debug = DebugLog.debugEnabled;
        // The field is assigned before parsing, so the latest caller's reply channel replaces any
        // earlier one even when the JSON is malformed; parse errors are only printed.
        this.activity.callback = callback;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray arrayData = jsonObject.getJSONArray("data");
            if (moduleName.equals("GetLocation")) {
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
