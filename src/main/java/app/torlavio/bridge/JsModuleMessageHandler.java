/*
 * Bridge handler for messages from the track activity's page. It parses data as JSON holding a
 * moduleName string and a data array, and checks for the "FenceLatLng" module. A malformed
 * message, or one missing either key, raises an exception that is caught and printed.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtils;
import app.common.DebugLog;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class JsModuleMessageHandler implements BridgeHandler {


    public JsModuleMessageHandler(GoogleTorlaVioAct googleTorlaVioAct) {
    }

    /**
     * 收到消息的处理
     */
    @Override
    public void handle(String data, MessageCallback function) {
        StringUtils.concat("testObjcCallback called: ", data);
        boolean b = DebugLog.debugEnabled;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String moduleName = jsonObject.getString("moduleName");
            JSONArray param = jsonObject.getJSONArray("data");
            if (moduleName.equals("FenceLatLng")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
