/*
 * Applies one loaded page of bills to BillAct's pull-to-refresh list on the UI thread. It toggles
 * the empty tip, replaces or appends adapter rows, advances the page number and sets the pull mode
 * from the page size.
 */
package app.callbacks.impl;

import android.view.View;

import com.calrolix.ffb.common.view.act.BillAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.ui.adapter2.BillAdapter;

import java.util.List;

public class BillListUpdater implements Runnable {
    public final BillAct activity;
    public final List items;

    public BillListUpdater(BillAct activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        //告诉控件刷新完毕了
        BillAct.getListView(activity).j();

        //如果列表有数据，则不显示无数据时的图片
        if (items.size() == 0) {
            // An empty page allows pull-down only and shows the tip, but the page-size check at
            // the end sets the mode again.
            BillAct.getListView(activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            BillAct.getEmptyTipsView(activity).setVisibility(View.VISIBLE);
        } else {
            BillAct.getListView(activity).setMode(PullToRefreshBase.Mode.BOTH);
            BillAct.getEmptyTipsView(activity).setVisibility(View.GONE);
        }

        // On page 1 an empty result still enters this block, so the old rows are cleared rather
        // than left on screen.
        if (items.size() > 0 || BillAct.getPageNo(activity) == 1) {
            BillAdapter adapter = BillAct.getAdapter(activity);
            List moreItems = items;
            int pageNo = BillAct.getPageNo(activity);
            if (pageNo == 1) {
                adapter.bills.clear();
            }
            // New rows go after the existing ones, so page 2 continues where page 1 ended.
            int position = adapter.bills.size();
            adapter.bills.addAll(position, moreItems);
            adapter.notifyDataSetChanged();
        }

        // The page number advances after every result, including an empty one.
        BillAct.nextPageNo(activity);

        //如果搜索到的集合大小小于30，说明没有更多记录了
        if (items.size() < 30) {
            // With exactly 30 items both directions stay enabled; with 12 items this overrides the
            // BOTH set above, leaving pull-down only.
            BillAct.getListView(activity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            BillAct.getListView(activity).setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
