/*
 * Parses a bridge result as a JSON object and reads its moduleName string and its data array. The
 * "Addr" branch runs no code.
 */
package app.torlavio.bridge;

import app.web.bridge.MessageCallback;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonArrayHandler implements MessageCallback {
    public JsonArrayHandler(GoogleTorlaVioAct activity) {
    }

    @Override
    public void onResult(String jsonObject) {
        try {
            // Invalid JSON, or a missing or wrongly typed key, throws. The catch prints the stack
            // trace and the method returns.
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
