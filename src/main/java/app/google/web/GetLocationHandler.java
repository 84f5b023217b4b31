/*
 * Bridge handler for the page's location request. It stores the caller's response callback on
 * GoogleJsLinePlanningAct, then parses the request for its moduleName and data.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsLinePlanningAct;

import org.json.JSONObject;

import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class GetLocationHandler implements BridgeHandler {
    public final GoogleJsLinePlanningAct activity;

    public GetLocationHandler(GoogleJsLinePlanningAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, MessageCallback msgCallback) {
        String logText = "testObjcCallback called: " + data;
        boolean debug = DebugLog.debugEnabled;
        // The callback is stored before parsing, so it is kept even when the payload is not valid
        // JSON or lacks moduleName or data; those failures are only printed.
        GoogleJsLinePlanningAct.setCallback(activity,msgCallback);
        try {
            JSONObject jsObj = new JSONObject(data);
            String moduleName = jsObj.getString("moduleName");
            jsObj.getJSONArray("data");
            moduleName.equals("GetLocation");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
