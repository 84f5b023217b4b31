/*
 * Forwards scroll events to the alarm list view and loads more alarms when the footer is the last
 * visible row. It clears canLoad so the next result is treated as an appended batch. It queries
 * from the ptime of the last alarm held, and only when at least 20 are held.
 */
package app.ui.listeners;

import android.widget.AbsListView;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

/**
 * 功能描述：  滚动监听事件listener
 */

public class AlarmScrollListener implements AbsListView.OnScrollListener {

    public final AlarmInfosAct activity;

    public AlarmScrollListener(AlarmInfosAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        activity.alarmListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.alarmListView.onScrollStateChanged(view, scrollState);
        //没数据的时候禁止上拉加载
        if (activity.alarmList.size() == 0) {
            return;
        }
        boolean scrollEnd = false;
        try {
            // Any exception from the position lookup counts as not being at the end.
            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }
        if (scrollEnd) {
            // canLoad is cleared on every state change that reaches the end, even when fewer than
            // 20 alarms mean no query follows.
            activity.canLoad = false;
            if (activity.alarmList.size() >= 20) {
                activity.datePicker.queryAlarms(((AllAlarmBySortId.AlarmBySortId) activity.alarmList.get(activity.alarmList.size() - 1)).getPtime(), false);
            }
        }
    }
}
