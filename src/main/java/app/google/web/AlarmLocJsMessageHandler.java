/*
 * Receives the JSON reply the page sends back over the bridge. When its moduleName is "Addr", it
 * passes the data array to the activity's address parser.
 */
package app.google.web;

import app.web.bridge.MessageCallback;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlarmLocJsMessageHandler implements MessageCallback {

    public final GoogleJsAlarmLocAct activity;

    public AlarmLocJsMessageHandler(GoogleJsAlarmLocAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString and getJSONArray throw if the key is missing or has the wrong type; the
            // catch below only prints that, and the reply is dropped. Any moduleName other than
            // "Addr" is ignored.
            String moduleName = jsonObject.getString("moduleName");
            //返回的数据
            JSONArray arrayData = jsonObject.getJSONArray("data");
            if (moduleName.equals("Addr")) {
                GoogleJsAlarmLocAct.parseAddrFor(activity,arrayData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
