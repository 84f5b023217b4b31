/*
 * Handles messages the map page sends through the bridge: each one is logged, parsed as JSON with
 * a "moduleName" and a "data" array, and a "LatlngCallback" message passes its array to the
 * fragment's updateDevices.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppConfig;
import util.StringUtils;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class LatlngJsBridge implements BridgeHandler {

    /**
     * Fragment host.
     */
    public final GoogleJsShowMoreDeviceFrag frag;

    /**
     * Constructor.
     * @param frag fragment host
     */
    public LatlngJsBridge(final GoogleJsShowMoreDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handle(final String data, final MessageCallback mc) {
        // The raw payload is logged before parsing, so malformed messages still show up in the
        // log.
        StringUtils.v("testObjcCallback called: ", data);
        boolean debug = AppConfig.debug;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray data1 = jsonObject.getJSONArray("data");
            // Module names are matched exactly and case-sensitively; any other name is ignored,
            // and the MessageCallback is never answered.
            if(moduleName.equals("LatlngCallback")){
                this.frag.updateDevices(data1);
            }else if(moduleName.equals("OnMapLoadedCallback")){
            }

        } catch (Exception e) {
            // Parse failures and exceptions thrown by updateDevices both end here and are only
            // printed.
            e.printStackTrace();
        }
    }
}
