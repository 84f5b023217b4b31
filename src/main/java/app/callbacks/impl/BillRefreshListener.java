/*
 * Handles BillAct's two pull gestures by asking the loader for bills at the activity's current
 * page number.
 */
package app.callbacks.impl;

import android.widget.ListView;

import com.calrolix.ffb.common.view.act.BillAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class BillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final BillAct activity;

    public BillRefreshListener(BillAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // 上拉刷新
        if (BillAct.getAdapter(activity).bills.size() >= 30) {
            // More rows are requested only after at least 30 rows are shown and getBills is
            // non-empty; otherwise this pull does nothing.
            if (BillAct.getBills(activity).size() != 0) {
                BillAct.getLoader(activity).loadBills(false, BillAct.getPageNo(activity));
            }
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        BillAct.setPageNo(activity, 1);
        // The page is reset to 1 first, so the page-1 check in BillListUpdater clears the old
        // rows.
        BillAct.getLoader(activity).loadBills(false, BillAct.getPageNo(activity));
    }
}
