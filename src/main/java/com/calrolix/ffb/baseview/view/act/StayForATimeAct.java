/*
 * Shows total stay times in a pull-to-refresh list with an empty-state view. onFinish sets up the
 * list, its labels and the refresh listener. onResume2 creates a StopListPresenter and loads the
 * list, and results come back through onList or onEmpty. Each onList replaces the adapter's items
 * and stamps the refresh header with the current time.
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

import app.ui.listeners.StayForATimeRefreshListener;
import app.ui.adapter.StayForATimeAdapter;
import app.presenter.StopListPresenter;
import app.callbacks.ListCallback;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.List;

/**
 * 停留总时间查询
 */
public class StayForATimeAct extends BaseAct implements ListCallback {

	public PullToRefreshListView refreshList;
	public LinearLayout emptyView;
	public StayForATimeAdapter stayAdapter;
	public StopListPresenter presenter;

	public static StopListPresenter getPresenter(StayForATimeAct act) {
		return act.presenter;
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		addBottomView(R.layout.act_stay_for_a_time);
	}

	@Override
	public void onFinish() {
		setTitle2(getString(R.string.str_stick_total));
		emptyView = (LinearLayout)findView(R.id.ll_no_data);
		refreshList = (PullToRefreshListView)findView(R.id.ptplv_stay_for_a_time);
		// PULL_FROM_START lets only a pull from the top trigger a refresh.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		ILoadingLayout headerLoadingView = refreshList.getLoadingLayoutProxy(true, false);
		headerLoadingView.setPullLabel(getString(R.string.str_pull_down_update));
		headerLoadingView.setRefreshingLabel(getString(R.string.str_updating));
		headerLoadingView.setReleaseLabel(getString(R.string.str_release_update));
        
        ILoadingLayout footerLoadingView = refreshList.getLoadingLayoutProxy(false, true);
        footerLoadingView.setRefreshingLabel(getString(R.string.str_loading));
        
        stayAdapter = new StayForATimeAdapter(getActivity());
		refreshList.setAdapter(stayAdapter);
		refreshList.setOnRefreshListener(new StayForATimeRefreshListener(this));
	}
	
	@Override
	public void onResume2() {
		// A new presenter is made on every resume, so getPresenter returns the one from the latest
		// onResume2.
		presenter = new StopListPresenter(getActivity(), this);
		presenter.loadStopList(true);
	}

	@Override
	public void onList(List stopPoints) {
		// The abbreviated date and time of this moment become the last-updated text in the pull
		// header.
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshList.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Called on both a list result and an empty result, after the label is set.
		refreshList.j();
	
		// The empty view follows the new list: visible for zero items, hidden otherwise.
		if(stopPoints.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.GONE);
		}
		
		stayAdapter.stays.clear();
		stayAdapter.stays.addAll(stopPoints);
		stayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onEmpty() {
		// Only calls j; the previous items and the empty view are left as they were.
		refreshList.j();
	}

	@Override
	public void onPageSelected(int position) {
		
	}
	
	
}
