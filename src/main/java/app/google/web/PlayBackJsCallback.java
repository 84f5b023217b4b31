/*
 * Bridge handler for the playback map page. A "LatlngCallback" message moves the activity to the
 * first point of its data array. "OnMapLoadedCallback" starts loading the track history through
 * the map manager, either for the route held in routeData or for today's range. Parse errors,
 * including a message without a "data" array, are caught and printed.
 */
package app.google.web;

import android.text.TextUtils;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.DebugLog;
import util.StringUtils;
import app.web.bridge.BridgeHandler;
import app.web.bridge.MessageCallback;

public class PlayBackJsCallback implements BridgeHandler {
  private final GoogleJsPlayBackAct playBackAct;
  /**
   * May be null; in that case the map-loaded message falls back to today's track.
   */
  private final AllTrip.RouteData routeData;
  private final String tripLabel;

  public PlayBackJsCallback(GoogleJsPlayBackAct playBackAct, AllTrip.RouteData routeData, String tripLabel) {
    this.playBackAct = playBackAct;
    this.routeData = routeData;
    this.tripLabel = tripLabel;
  }

  @Override
  public void handle(String data, MessageCallback function) {
    StringUtils.concat("testObjcCallback called: ", data);
    boolean debug = DebugLog.debugEnabled;
    try {
      JSONObject obj = new JSONObject(data);
      String moduleName = obj.getString("moduleName");
      JSONArray Track = obj.getJSONArray("data");
      if (moduleName.equals("LatlngCallback")) {
        playBackAct.moveToFirstLocation(Track);
      } else if (moduleName.equals("OnMapLoadedCallback")) {
        // Both begin and end time strings must be non-empty to load by time; otherwise today's
        // track is loaded.
        if (routeData != null && !TextUtils.isEmpty(routeData.getBtime()) && !TextUtils.isEmpty(routeData.getEtime())) {
          String starTime = routeData.getBtime();
          String score = routeData.getEtime();
          final String mileage = tripLabel + " " + starTime;
          final String long_time = tripLabel + " " + score;
          // The emptiness check is on the string times, but the range passed on comes from the
          // numeric getBeginTime and getEndTime.
          final long sT = routeData.getBeginTime();
          final long eT = routeData.getEndTime();
          String beginLog = "sT-" + sT;
          boolean debugBegin = DebugLog.debugEnabled;
          String endLog = "eT-" + eT;
          boolean debugEnd = DebugLog.debugEnabled;
          playBackAct.mapManager.loadHistory(sT, eT);
        } else {
          // getTodayRange returns a two-element array, used here as begin then end.
          long[] today = playBackAct.mapManager.getTodayRange();
          playBackAct.mapManager.loadHistory(today[0], today[1]);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
