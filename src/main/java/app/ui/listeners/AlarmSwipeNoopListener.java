/*
 * Empty listener for the alarm swipe list's second callback interface: both methods ignore the
 * position, and the constructor does not keep the activity.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

/**
 * 告警信息的SwipeMenuListView空操作回调
 */
public class AlarmSwipeNoopListener implements SwipeMenuListView.b_2 {
    public AlarmSwipeNoopListener(AlarmInfosAct alarmInfosAct) {
    }

    @Override
    public void a(int position) {
        // 空操作，不需要实现
    }

    @Override
    public void b(int position) {
        // 空操作，不需要实现
    }
}
