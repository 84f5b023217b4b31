/*
 * Swipe listener for DefenceAct's list whose two callbacks both have empty bodies; the activity
 * argument is not kept.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

public class DefenceSwipeListener implements SwipeMenuListView.b_2 {

    public DefenceSwipeListener(DefenceAct activity) {

    }

    @Override
    public void a(int position) {

    }

    @Override
    public void b(int position) {

    }
}
