/*
 * Shows the latest alarm messages in a pull-to-refresh list, with a two-button radio group above
 * it. classify comes from the intent. onFinish wires the radio group to
 * TheLatestAlarmMsgCheckListener, creates AlarmPresenter2 and checks the first button, then sets
 * up the list and its refresh listener. Results arrive through onRefresh, which replaces the list
 * contents, and onRefreshEnd, which only calls j on the list.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.ui.listeners.TheLatestAlarmMsgCheckListener;
import app.ui.listeners.TheLatestAlarmMsgRefreshListener;
import app.ui.adapter.TheLatestAlarmAdapter;
import app.presenter.AlarmPresenter2;
import app.callbacks.RefreshCallback;
import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.List;

/**
 * 最新报警消息
 */
public class TheLatestAlarmMsgAct extends BaseAct implements RefreshCallback {

	public AlarmPresenter2 presenter;
	/**
	 * Defaults to 5, both here and when the "classify" intent extra is missing.
	 */
	public int classify = 5;
	public RadioButton radioOther;
	public RadioButton radioOne;
	public PullToRefreshListView refreshList;
	public LinearLayout emptyView;
	public TheLatestAlarmAdapter alarmAdapter;
	/**
	 * Created together with the instance, so it exists before onFinish attaches it to the radio
	 * group.
	 */
	public RadioGroup.OnCheckedChangeListener checkedListener = new TheLatestAlarmMsgCheckListener(this);
	
	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onResume2() {
		
		
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		classify = getIntent().getIntExtra("classify", 5);
		addBottomView(R.layout.act_the_latest_alarm_msg);
	}

	@Override
	public void onFinish() {
		RadioGroup initRadioGroup = showRadioGroup("");
		initRadioGroup.setOnCheckedChangeListener(checkedListener);
		
		radioOne = (RadioButton) initRadioGroup.findViewById(R.id.rb_one);
		radioOther = (RadioButton) initRadioGroup.findViewById(R.id.rb_other);
		
		// The presenter is created before radioOne is checked, so a checked-change callback fired
		// by setChecked can already reach it through getPresenter.
		presenter = new AlarmPresenter2(getActivity(), this);
		
		radioOne.setChecked(true);
		emptyView = (LinearLayout)findView(R.id.ll_no_data);
		refreshList = (PullToRefreshListView)findView(R.id.ptplv_the_latest_alarm_msg);
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		ILoadingLayout headerLoadingView = refreshList.getLoadingLayoutProxy(true, false);
		headerLoadingView.setPullLabel(getString(R.string.str_pull_down_update));
		headerLoadingView.setRefreshingLabel(getString(R.string.str_updating));
		headerLoadingView.setReleaseLabel(getString(R.string.str_release_update));
        
        ILoadingLayout footerLoadingView = refreshList.getLoadingLayoutProxy(false, true);
        footerLoadingView.setRefreshingLabel(getString(R.string.str_loading));
        
        alarmAdapter = new TheLatestAlarmAdapter(getActivity());
		refreshList.setAdapter(alarmAdapter);
		refreshList.setOnRefreshListener(new TheLatestAlarmMsgRefreshListener(this));
		
	}

	@Override
	public void onRefresh(List alarms) {
		// The abbreviated current date and time become the last-updated text of the pull header.
		String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		
		refreshList.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		refreshList.j();
		
		// Zero alarms show the empty view and any other count hides it; the adapter list is then
		// replaced in full.
		if(alarms.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.GONE);
		}
		
		alarmAdapter.alarms.clear();
		alarmAdapter.alarms.addAll(alarms);
		alarmAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRefreshEnd() {
		// refreshList is only assigned in onFinish, so this guard covers a call that comes before
		// it.
		if(refreshList != null){
			refreshList.j();
		}
	}

	public static int getClassify(TheLatestAlarmMsgAct act) {
		return act.classify;
	}

	public static AlarmPresenter2 getPresenter(TheLatestAlarmMsgAct act) {
		return act.presenter;
	}

	public static RadioButton getRadioOther(TheLatestAlarmMsgAct act) {
		return act.radioOther;
	}
}
