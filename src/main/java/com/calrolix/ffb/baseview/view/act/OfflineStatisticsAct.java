/*
 * Lists offline records in a pull-to-refresh list. onResume2 creates the presenter and loads the
 * list, and the presenter reports back through onRefreshList with rows or through onRefreshDone
 * with no data change. The list can only be pulled from the top, and each pull goes through
 * OfflineStatisticsRefreshListener, which reaches the presenter via getPresenter.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.callbacks.RefreshListCallback;
import app.presenter.OfflineListPresenter;
import app.ui.adapter.AlarmMsgAdapter;
import app.ui.listeners.OfflineStatisticsRefreshListener;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.List;

/**
 * 离线统计
 */
public class OfflineStatisticsAct extends BaseAct implements RefreshListCallback {

	public PullToRefreshListView listView;
	public LinearLayout emptyLayout;
	public AlarmMsgAdapter adapter;
	public OfflineListPresenter presenter;

	/**
	 * Static accessor used by the refresh listener, which holds only the activity.
	 */
	public static OfflineListPresenter getPresenter(OfflineStatisticsAct act) {
		return act.presenter;
	}

	@Override public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		this.addBottomView(R.layout.act_offline_statistics);
	}

	@Override public void onPageSelected(int position) {

	}

	@Override public void onFinish() {
		this.setTitle2(getString(R.string.str_offline_total));
		this.emptyLayout = (LinearLayout) this.findView(R.id.ll_no_data);
		listView = (PullToRefreshListView) findView(R.id.ptplv_offline_statistics);
		// Only pull-down from the top is enabled, so the footer label below is set but cannot
		// appear through pulling.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getString(R.string.str_pull_down_update));
		startLabels.setRefreshingLabel(getString(R.string.str_updating));
		startLabels.setReleaseLabel(getString(R.string.str_release_update));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.str_loading));
		adapter = new AlarmMsgAdapter(this.getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new OfflineStatisticsRefreshListener(this));
	}

	@Override public void onResume2() {
		presenter = new OfflineListPresenter(this.getActivity(), this);
		// A new presenter is made on every resume, and the list is loaded again each time.
		presenter.loadOfflineList(true);
	}

	@Override public void onRefreshList(List retList) {
		// The last-updated label records when this result arrived, with abbreviated date and time.
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Called in both result paths, so the list leaves its refreshing state whether or not rows
		// changed.
		listView.j();

		// An empty result shows the no-data layout; the adapter is still cleared, so stale rows
		// disappear.
		if (retList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		// The adapter's list is replaced in place, not appended to, so each refresh shows only the
		// latest result.
		adapter.msgs.clear();
		adapter.msgs.addAll(retList);
		adapter.notifyDataSetChanged();
	}

	@Override public void onRefreshDone() {
		listView.j();
	}
}
