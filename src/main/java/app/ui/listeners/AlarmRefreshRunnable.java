/*
 * Refreshes the alarm list UI after a query. It stamps the list header with the current time, then
 * rebuilds the adapter, footer text and progress indicator from activity.alarmList according to
 * canLoad. The caller must set canLoad and alarmList before posting it: AlarmRefreshListener sets
 * canLoad true, and AlarmScrollListener sets it false.
 */
package app.ui.listeners;

import android.view.View;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import app.ui.adapter.AlarmAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：  界面刷新统一
 */

public class AlarmRefreshRunnable implements Runnable {

    public final AlarmInfosAct activity;

    public AlarmRefreshRunnable(AlarmInfosAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        // The timestamp uses a two-digit year: the update label followed by now as yy-MM-dd
        // HH:mm:ss.
        activity.alarmListView.a(activity.getString(R.string.pull_to_refresh_update) + format.format(new Date()));

        // canLoad set means a fresh load: the adapter is emptied and refilled from the full list,
        // then scrolled to the top. A fresh load that returned no alarms empties the list.
        if (activity.alarmList.size() == 0 && activity.canLoad) {
            activity.alarmAdapter.alarms.clear();
            activity.alarmAdapter.notifyDataSetChanged();
            activity.tvLoadMore.setText(R.string.load_empty);
            activity.progressLoadMore.setVisibility(View.GONE);
        } else if (activity.alarmList.size() > 0 && activity.canLoad) {
            AlarmAdapter adapter = activity.alarmAdapter;
            List<AllAlarmBySortId.AlarmBySortId> alarms = activity.alarmList;
            // The adapter is cleared and notified before filterAlarms is given the new list, so
            // rows from an earlier load are dropped.
            adapter.alarms.clear();
            adapter.notifyDataSetChanged();
            adapter.filterAlarms(alarms);
            alarms = adapter.alarms;
            //定位到第一个位置
            activity.alarmListView.setSelection(0);
            // Fewer than 20 loaded alarms shows the full-list text, and 20 or more shows the
            // load-more text. This matches AlarmScrollListener, which only queries further when at
            // least 20 are held.
            if (activity.alarmList.size() < 20) {
                activity.tvLoadMore.setText(R.string.load_full);
            } else {
                activity.tvLoadMore.setText(R.string.load_more);
            }
            activity.progressLoadMore.setVisibility(View.GONE);
        } else if (activity.alarmAdapter.filterAlarms(activity.alarmList).size() > 0 && activity.alarmList.size() < 20) {
            activity.tvLoadMore.setText(R.string.load_full);
            activity.progressLoadMore.setVisibility(View.GONE);
        }
    }


}
