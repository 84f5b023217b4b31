/*
 * Parses a bridge reply as JSON, reading its moduleName string and its data array, and checks
 * whether the module is "Addr". Malformed JSON, a missing key or a value of the wrong type raises
 * an exception, which is caught and printed.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.bridge.MessageCallback;

public class AddrCallbackA implements MessageCallback {
    public AddrCallbackA(GoogleJsShowMoreDeviceFrag f) {
    }

    @Override
    public void onResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray param = jsonObject.getJSONArray("data");
            if (moduleName.equals("Addr")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
