/*
 * Reloads DefenceAct's fence list through its presenter when the list is pulled to refresh.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

public class DefenceRefreshListener implements PullToRefreshListView1.a_2 {

    public final DefenceAct activity;

    public DefenceRefreshListener(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This matches DefenceListRefreshListener, including the false flag.
        DefenceAct.getPresenter(activity).fetchFenceList(false);
    }
}
