package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;

import org.json.JSONArray;
import org.json.JSONObject;

import app.client.main.jsbridge.JsHandler;
import app.client.main.jsbridge.JsResponseCallback;

public class WebBridgeHandler implements JsHandler {
    public final WebpageIndexAct activity;

    public WebBridgeHandler(WebpageIndexAct activity) {
        this.activity = activity;
    }

    /**
     * Expects JSON with a moduleName string and a data array. Only the Command module is
     * dispatched.
     */
    @Override
    public void handle(String respJson, JsResponseCallback callback) {
        // The callback is handed over before parsing, so it is stored even when the JSON is bad.
        WebpageIndexAct.passThrough(activity, callback);
        try {
            WebpageIndexAct.triggerRequest(activity);

            final JSONObject object = new JSONObject(respJson);
            final String moduleName = object.getString("moduleName");
            final JSONArray json = object.getJSONArray("data");
            if (moduleName.equals("Command")) {
                WebpageIndexAct.dispatchCommands(activity, json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
