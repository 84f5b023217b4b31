/*
 * Once the map has loaded, asks the activity's presenter to load track history for a time span. It
 * uses the route's own begin and end times when the route carries both time strings, and otherwise
 * the presenter's range for today.
 */
package app.callbacks.impl;

import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.calrolix.ffb.common.view.act.PlayBackAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

public class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

    public final PlayBackAct activity;
    public final AllTrip.RouteData route;
    public final String title;

    public MapLoadedCallback(PlayBackAct activity, AllTrip.RouteData route, String title) {
        this.activity = activity;
        this.route = route;
        this.title = title;
    }

    @Override
    public void onMapLoaded() {
        // A null route, or a missing begin or end string, falls back to today's range, with
        // today[0] passed as the start and today[1] as the end.
        if (route == null || TextUtils.isEmpty(route.getBtime()) || TextUtils.isEmpty(route.getEtime())) {
            long[] today = PlayBackAct.getPresenter(activity).getTodayRange();
            PlayBackAct.getPresenter(activity).loadHistory(today[0], today[1]);
            return;
        }

        // Have times
        String btime = route.getBtime();
        String etime = route.getEtime();
        String sTitle = title + " " + btime;
        String eTitle = title + " " + etime;
        // The numeric times from getBeginTime and getEndTime, not the strings checked above, are
        // what go to loadHistory.
        long sT = route.getBeginTime();
        long eT = route.getEndTime();

        PlayBackAct.getPresenter(activity).loadHistory(sT, eT);
    }
}
