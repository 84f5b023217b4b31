/*
 * Handles taps on an alarm row's swipe menu. For menu item 0 it reads the alarm at the tapped row
 * from the adapter's list and asks the activity to show the delete confirmation for it.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

/**
 * 告警信息的SwipeMenuListView项目点击回调
 */
public class AlarmSwipeItemClickListener implements SwipeMenuListView.a_2 {
    public final AlarmInfosAct alarmInfosAct;

    public AlarmSwipeItemClickListener(AlarmInfosAct alarmInfosAct) {
        this.alarmInfosAct = alarmInfosAct;
    }

    @Override
    public void a(int position, widget.swipe.ActionMenu menu, int index) {
        // Only index 0 reacts; taps on any other menu index are ignored.
        if (index == 0) {
            // 删除告警信息
            AllAlarmBySortId.AlarmBySortId alarmInfo = alarmInfosAct.alarmAdapter.alarms.get(position);
            alarmInfosAct.showDeleteDialog(alarmInfo, position);
        }
    }
}
