/*
 * Handles a call from the alarm location page's JavaScript bridge. It hands the reply callback to
 * the activity, then reads the message as JSON with a moduleName string and a data array. Parse
 * errors are printed and swallowed, so a malformed message has no effect beyond the stored
 * callback.
 */
package app.google.web;

import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;
import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlarmLocJsCallback implements BridgeHandler {

    public final GoogleJsAlarmLocAct activity;

    public AlarmLocJsCallback(final GoogleJsAlarmLocAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, MessageCallback messageCallback) {
        StringUtils.concat("testObjcCallback called: ", data);
        boolean debug = DebugLog.debugEnabled;
        // This is stored before parsing, so the activity holds this reply channel even when the
        // JSON below is malformed.
        GoogleJsAlarmLocAct.setCallback(this.activity,messageCallback);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray arrayData = jsonObject.getJSONArray("data");
            if (moduleName.equals("GetLocation")) {
            }
        } catch(Exception e) {
                e.printStackTrace();
            }
    }
}
