/*
 * Reply callback that parses a page result as JSON, reads the "moduleName" string and the "data"
 * array, and compares the name with "Addr"; malformed JSON or a missing key is caught and printed.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

import org.json.JSONObject;

import app.web.bridge.MessageCallback;

public class PlayBackAddrStubThree implements MessageCallback {
  public PlayBackAddrStubThree(GoogleJsPlayBackAct playBackAct) {
  }

  @Override
  public void onResult(String result) {
    try {
      JSONObject obj = new JSONObject(result);
      String moduleName = obj.getString("moduleName");
      obj.getJSONArray("data");
      moduleName.equals("Addr");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
