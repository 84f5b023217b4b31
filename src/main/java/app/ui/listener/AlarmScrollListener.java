package app.ui.listener;

import android.widget.AbsListView;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import java.util.List;

/**
 * Passes scroll events on to the list view and loads the next alarm page when the footer becomes
 * the last visible row.
 */
public class AlarmScrollListener implements AbsListView.OnScrollListener {
    public final AlarmInfosFrag alarmFrag;

    public AlarmScrollListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlarmInfosFrag.getListView(alarmFrag).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AlarmInfosFrag.getListView(alarmFrag).onScrollStateChanged(view, scrollState);
        // An empty list never triggers paging.
        if (AlarmInfosFrag.getAlarmList(alarmFrag).size() == 0) {
            return;
        }
        boolean isEndOfList = false;
        // Any exception here counts as "not at the end".
        try {
            isEndOfList = view.getPositionForView(AlarmInfosFrag.getFooterView(alarmFrag)) == view.getLastVisiblePosition();
        } catch (Exception ignored) {
        }
        if (isEndOfList) {
            // Clearing needReload marks the coming load as a page append, not a refresh.
            AlarmInfosFrag.setNeedReload(alarmFrag, false);
            // A shorter list is already complete, so nothing more is requested.
            if (AlarmInfosFrag.getAlarmList(alarmFrag).size() >= 20) {
                List<AllAlarmBySortId.AlarmBySortId> list = AlarmInfosFrag.getAlarmList(alarmFrag);
                // The last alarm's ptime is the cursor for the next page.
                String pTime = list.get(list.size() - 1).getPtime();
                AlarmInfosFrag.getPresenter(alarmFrag).loadAlarms(pTime, false);
            }
        }
    }
}
