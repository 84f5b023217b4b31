/*
 * Handles taps on the swipe menu of a DefenceAct row by asking the activity to confirm deleting
 * that fence.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import widget.swipe.ActionMenu;

public class DefenceMenuItemClickListener implements SwipeMenuListView.a_2 {
    public final DefenceAct activity;

    public DefenceMenuItemClickListener(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, ActionMenu menu, int index) {
        // Index 0 is the only button DefenceSwipeMenuCreator adds, so other indexes are ignored.
        if (index == 0) {
            // Here the row position is used directly as the list index, unlike the id lookup in
            // DefenceItemClickListener.
            AllDefence.Defence defence = DefenceAct.getAdapter(activity).defences.get(position);
            activity.showDeleteDialog(defence, position);
        }
    }
}
