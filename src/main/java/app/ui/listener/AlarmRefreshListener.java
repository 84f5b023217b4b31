/*
 * Handles pull-to-refresh on the alarm list. It marks the fragment for a full reload and asks the
 * presenter for alarms up to tomorrow's date.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

import java.util.Calendar;

public class AlarmRefreshListener implements PullToRefreshListView1.a_2 {
    
    public final AlarmInfosFrag alarmFrag;
    
    public AlarmRefreshListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }
    
    @Override
    public void onRefresh() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, 1);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        // needReload tells AlarmRefreshTask to clear the adapter before the new page is applied.
        alarmFrag.needReload = true;
        // Calendar months start at 0, so 1 is added, and no field is zero-padded. Month index 2
        // with day 5 gives "-3-5".
        String date = year + "-" + (month + 1) + "-" + day;
        alarmFrag.presenter.queryAlarms(date, false);
    }
}
