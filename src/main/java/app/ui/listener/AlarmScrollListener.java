/*
 * Forwards scroll events to the pull-to-refresh list view and drives paging. After a scroll-state
 * change, if the footer is the last visible row and the current page held at least 20 alarms, it
 * asks the presenter for the next page. That request is keyed by the ptime of the page's last
 * alarm.
 */
package app.ui.listener;

import android.widget.AbsListView;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import java.util.List;

public class AlarmScrollListener implements AbsListView.OnScrollListener {
    public final AlarmInfosFrag alarmFrag;

    public AlarmScrollListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        alarmFrag.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        alarmFrag.listView.onScrollStateChanged(view, scrollState);
        // With nothing loaded there is nothing to page from.
        if (alarmFrag.alarmList.size() == 0) {
            return;
        }
        boolean isEndOfList = false;
        try {
            // Any exception here leaves isEndOfList false, so no page is requested.
            isEndOfList = view.getPositionForView(alarmFrag.footerView) == view.getLastVisiblePosition();
        } catch (Exception ignored) {
        }
        if (isEndOfList) {
            // Clearing needReload makes AlarmRefreshTask keep the adapter contents when the next
            // page arrives. It is cleared even when no request follows.
            alarmFrag.needReload = false;
            // A page under 20 alarms is taken as the last one, so no further request is made.
            if (alarmFrag.alarmList.size() >= 20) {
                List<AllAlarmBySortId.AlarmBySortId> list = alarmFrag.alarmList;
                String pTime = list.get(list.size() - 1).getPtime();
                alarmFrag.presenter.queryAlarms(pTime, false);
            }
        }
    }
}
