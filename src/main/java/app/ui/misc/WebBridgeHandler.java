/*
 * Bridge handler for messages from the page: it saves the reply callback on the activity, asks the
 * activity to request page data, and passes command lists on.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class WebBridgeHandler implements BridgeHandler {
    public final WebpageIndexAct activity;

    public WebBridgeHandler(WebpageIndexAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String respJson, MessageCallback callback) {
        // Set before parsing, so the callback is stored even when the JSON is malformed.
        activity.callback = callback;
        try {
            activity.requestPageData();

            // Expects {"moduleName": ..., "data": [...]}; a missing key throws JSONException,
            // which is caught and printed.
            final JSONObject object = new JSONObject(respJson);
            final String moduleName = object.getString("moduleName");
            final JSONArray json = object.getJSONArray("data");
            // Only the module name Command is dispatched: Command with a data array calls
            // handleCommands with that array, and any other name does nothing more.
            if (moduleName.equals("Command")) {
                activity.handleCommands(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
