/*
 * Reloads the offline statistics list through the activity's presenter when b fires. Method a does
 * nothing.
 */
package app.ui.listeners;

import android.widget.ListView;

import com.calrolix.ffb.baseview.view.act.OfflineStatisticsAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class OfflineStatisticsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private final OfflineStatisticsAct activity;

    public OfflineStatisticsRefreshListener(OfflineStatisticsAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // The presenter is fetched through a static accessor that takes the activity, and the list
        // is reloaded with false.
        OfflineStatisticsAct.getPresenter(activity).loadOfflineList(false);
    }
}
