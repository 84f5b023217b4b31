/*
 * Parses a bridge result as a JSON object, reading moduleName and the data array. No moduleName,
 * "Addr" included, leads to any further action.
 */
package app.torlavio.bridge;

import app.web.bridge.MessageCallback;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDataHandler implements MessageCallback {
    public JsonDataHandler(GoogleTorlaVioAct activity) {
    }

    @Override
    public void onResult(String jsonObject) {
        // Invalid JSON, a missing key or a non-array data value throws here. The exception is
        // printed and the result is dropped.
        try {
            JSONObject obj = new JSONObject(jsonObject);
            String moduleName = obj.getString("moduleName");
            JSONArray array = obj.getJSONArray("data");
            if (moduleName.equals("Addr")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
