/*
 * Reply callback for a call into the fence page that dispatches on moduleName: "Addr" passes the
 * data array to readAddressFromArray and "FenceLatLng" passes it to moveToFirstLocation.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.bridge.MessageCallback;

public class FenceJsHandler implements MessageCallback {

    private final GoogleJsAddDefenceAct defenceAct;

    public FenceJsHandler(GoogleJsAddDefenceAct defenceAct) {
        this.defenceAct = defenceAct;
    }

    @Override
    public void onResult(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String moduleName = obj.getString("moduleName");
            // A missing "moduleName" or "data" key, or malformed JSON, throws JSONException, which
            // is caught below and printed, so neither branch runs.
            JSONArray arr = obj.getJSONArray("data");
            if (moduleName.equals("Addr")) {
                defenceAct.readAddressFromArray(arr);
            } else if (moduleName.equals("FenceLatLng")) {
                defenceAct.moveToFirstLocation(arr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
