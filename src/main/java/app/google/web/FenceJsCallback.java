/*
 * Bridge handler for messages from the fence page that parses the JSON; only a "FenceLatLng"
 * message acts, moving the activity to the first location in its data array, and other names are
 * ignored.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.DebugLog;
import util.StringUtils;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class FenceJsCallback implements BridgeHandler {
    private final GoogleJsAddDefenceAct defenceAct;

    public FenceJsCallback(GoogleJsAddDefenceAct defenceAct) {
        this.defenceAct = defenceAct;
    }

    @Override
    public void handle(String data, MessageCallback function) {
        StringUtils.concat("testObjcCallback called: ", data);
        boolean debug = DebugLog.debugEnabled;
        try {
            JSONObject obj = new JSONObject(data);
            String moduleName = obj.getString("moduleName");
            // The "data" array is read before the name check, so any message lacking it, even one
            // that would be ignored, throws and is only printed.
            JSONArray Track = obj.getJSONArray("data");
            if (moduleName.equals("FenceLatLng")) {
                defenceAct.moveToFirstLocation(Track);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
