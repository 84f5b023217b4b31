/*
 * Receives the street view page's JSON reply over the bridge. When moduleName is "Addr", it hands
 * the data array to the activity's readAddress.
 */
package app.google.web;

import app.web.bridge.MessageCallback;
import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreetViewJsMessageHandler implements MessageCallback {

    public final GoogleJsShowStreetViewAct activity;

    public StreetViewJsMessageHandler(GoogleJsShowStreetViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing moduleName or data key, or data that is not an array, throws and is only
            // printed; replies with other module names are ignored.
            String moduleName = jsonObject.getString("moduleName");
            //返回的数据
            JSONArray arrayData = jsonObject.getJSONArray("data");
            if (moduleName.equals("Addr")) {
              activity.readAddress(arrayData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
