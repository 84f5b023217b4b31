/*
 * Parses a bridge result string as JSON, reading its "moduleName" string and its "data" array, and
 * compares the name with "Addr". The fragment passed to the constructor is not kept.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.bridge.MessageCallback;

public class AddrJsHandler3 implements MessageCallback {

    /**
     * Constructor.
     * @param frag fragment host
     */
    public AddrJsHandler3(final GoogleJsIndexFrag frag) {
    }

    @Override
    public void onResult(final String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            // Both getString and getJSONArray throw on a missing key, so a message must carry both
            // fields to reach the name check.
            JSONArray data1 = jsonObject.getJSONArray("data");
            if(moduleName.equals("Addr")){
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
