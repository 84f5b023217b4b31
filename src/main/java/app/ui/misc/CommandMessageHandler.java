/*
 * Receives JavaScript bridge messages for the records web page and keeps the reply callback on the
 * activity. It asks the activity for page data, then passes the "data" array to parseCommands only
 * when moduleName is "Command".
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.WebpageRecordsAct;

import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommandMessageHandler implements BridgeHandler {
    public final WebpageRecordsAct activity;

    public CommandMessageHandler(WebpageRecordsAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String data, MessageCallback callback) {
        // Stored before parsing, so the activity holds the latest callback even when the payload
        // is malformed.
        activity.callback = callback;
        try {
            // Runs before the JSON is read, so page data is requested for every message, including
            // ones that fail to parse or name another module.
            activity.requestPageData();
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray dataArr = jsonObject.getJSONArray("data");

            if (moduleName.equals("Command")) {
                activity.parseCommands(dataArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
