/*
 * Takes the page's reply to a bridge call as JSON text. When the reply's moduleName is "Addr", it
 * passes the reply's "data" array to GoogleJsLinePlanningAct.parseAddrFor. Replies for any other
 * module are ignored.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsLinePlanningAct;

import org.json.JSONArray;
import org.json.JSONObject;

import app.web.bridge.MessageCallback;

public class AddrModuleHandler implements MessageCallback {
    public final GoogleJsLinePlanningAct activity;

    public AddrModuleHandler(GoogleJsLinePlanningAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String data) {
        try {
            JSONObject jsObj = new JSONObject(data);
            String moduleName = jsObj.getString("moduleName");
            // Both keys must be present, because getString and getJSONArray throw when a key is
            // missing. The catch below then only prints the trace, so nothing reaches the
            // activity.
            JSONArray bodyArray = jsObj.getJSONArray("data");
            if(moduleName.equals("Addr")){
                //获取前端传回的地址数据
                GoogleJsLinePlanningAct.parseAddrFor(activity, bodyArray);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
