/*
 * Opens the delete confirmation for an alarm row when the user taps swipe menu index 0, the delete
 * item built by AlarmMenuCreator.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class AlarmMenuItemSelectListener implements SwipeMenuListView.a_2 {
    public final AlarmInfosFrag alarmFrag;

    public AlarmMenuItemSelectListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void a(int position, widget.swipe.ActionMenu menu, int index) {
        if (index == 0) {
            List<AllAlarmBySortId.AlarmBySortId> alarms = alarmFrag.adapter.alarms;
            // The position indexes the adapter's alarms list directly, so it must be in that
            // list's range.
            alarmFrag.showDeleteDialog(alarms.get(position), position);
        }
    }
}
