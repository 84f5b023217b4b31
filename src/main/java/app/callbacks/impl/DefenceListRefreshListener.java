/*
 * Reloads the fence list when the user pulls DefenceAct's list to refresh.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

public class DefenceListRefreshListener implements PullToRefreshListView1.a_2 {
    public final DefenceAct activity;

    public DefenceListRefreshListener(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This is the same call that DefenceRefreshListener and DefenceRefreshTask make.
        DefenceAct.getPresenter(activity).fetchFenceList(false);
    }
}
