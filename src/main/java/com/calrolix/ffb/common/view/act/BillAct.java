/*
 * Shows the user's bills in a pull-to-refresh list, driven by BaseAct lifecycle hooks. onSaveState
 * inflates the layout, and onFinish binds the views, sets the pull labels and attaches the adapter
 * and refresh listener. onResume2 builds a BillLoader that reports back through onBills, which
 * replaces the held bill list and posts the list update to the UI thread. The static accessors
 * expose the fields, including the page counter, to code that only holds a reference to the
 * activity.
 */
package com.calrolix.ffb.common.view.act;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBill;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.presenter.BillLoader;
import app.callbacks.impl.BillListUpdater;
import app.callbacks.impl.BillRefreshListener;
import app.ui.adapter2.BillAdapter;
import app.callbacks.BillCallback;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class BillAct extends BaseAct implements BillCallback {


    public BillAdapter adapter;

    public static PullToRefreshListView getListView(BillAct act){
        return act.listView;
    }
    public PullToRefreshListView listView;
    public static TextView getEmptyTipsView(BillAct act){
        return act.emptyTipsView;
    }
    public TextView emptyTipsView;

    public static int getPageNo(BillAct act){
        return act.pageNo;
    }
    /**
     * Post-increment: returns the page number in use, then advances it, so with pageNo at 1 the
     * call returns 1 and leaves pageNo at 2.
     */
    public static int nextPageNo(BillAct act){
        return act.pageNo++;
    }
    public static int setPageNo(BillAct act, int pageNo){
        act.pageNo = pageNo;
        return pageNo;
    }
    /**
     * A 1-based page counter; only page 1 refreshes the last-updated label in onBills.
     */
    public int pageNo = 1;

    public static BillAdapter getAdapter(BillAct act){
        return act.adapter;
    }
    public static BillLoader getLoader(BillAct act){
        return act.loader;
    }
    public BillLoader loader;
    public static List getBills(BillAct act){
        return act.bills;
    }
    public List<AllBill.Bill> bills = new ArrayList<>();

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_bill);
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.str_bill));
        emptyTipsView = (TextView) findView(R.id.tv_load_empty_picture_tips);
        listView = (PullToRefreshListView) findView(R.id.ptplv_bill);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 设置下拉刷新文本
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.str_pull_down_update));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.str_updating));// 刷新时
        startLabels.setReleaseLabel(getString(R.string.str_release_update));// 下来达到一定距离时，显示的提示
        // 设置上拉刷新文本
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setRefreshingLabel(getString(R.string.str_loading));// 刷新时
        adapter = new BillAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new BillRefreshListener(this));
    }

    @Override
    public void onResume2() {
        // A new loader is built on every resume and asked for whatever page pageNo holds, because
        // this method does not reset it to 1.
        loader = new BillLoader(getActivity(), this);
        loader.loadBills(true, pageNo);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onBills(List<AllBill.Bill> bills) {

        // Only a first-page result stamps the current date and time as the pull header's
        // last-updated text.
        if (pageNo == 1) {
            // 更新下拉刷新上次更新时间
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新最后一次刷新时间
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
        listView.j();

        // The held list is replaced, not appended to, so after each callback it mirrors only the
        // latest delivered page.
        this.bills.clear();
        this.bills.addAll(bills);
        // runOnUiThread runs the updater at once when already on the UI thread and queues it
        // otherwise; the updater receives the incoming list itself, not the held copy.
        runOnUiThread(new BillListUpdater(this, bills));
    }
}
