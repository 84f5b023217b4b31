/*
 * On refresh, marks the alarm list as a fresh load and queries alarms from tomorrow's date as
 * year-month-day without zero padding. Calendar months are zero-based, hence m + 1: month index 2
 * and day 9 give "y-3-9".
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

import java.util.Calendar;

/**
 * 功能描述：报警列表下拉刷新
 */

public class AlarmRefreshListener implements PullToRefreshListView1.a_2 {

    public final AlarmInfosAct activity;

    public AlarmRefreshListener(AlarmInfosAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        int y = (c.get(Calendar.YEAR));
        int m = (c.get(Calendar.MONTH));
        int d = (c.get(Calendar.DAY_OF_MONTH));
        activity.canLoad = true;
        activity.datePicker.queryAlarms(y + "-" + (m + 1) + "-" + d, false);

    }

}
