/*
 * Lists statistical report entries and routes taps to StatisticalReportItemListener, with all
 * setup done in onFinish.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ListView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;

import app.ui.listeners.StatisticalReportItemListener;
import app.ui.adapter.StatisticalReportAdapter;
import app.callbacks.MarkerCallback;

public class StatisticalReportAct extends BaseAct implements MarkerCallback {

	public StatisticalReportAdapter reportAdapter;
	public ListView reportList;

	public static StatisticalReportAdapter getReportAdapter(StatisticalReportAct act) {
		return act.reportAdapter;
	}
	
	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onResume2() {
		
	}


	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		addBottomView(R.layout.act_statistical_report);
	}

	@Override
	public void onFinish() {
		setTitle2(getString(R.string.com_statistical_report));
		reportList = (ListView) findView(R.id.lv_statistical_report);
		// An empty ViewStub is added as header and footer. The header counts as position 0 in item
		// clicks, so adapter item i arrives at position i + 1.
		reportList.addHeaderView(new ViewStub(getActivity()));
		reportList.addFooterView(new ViewStub(getActivity()));
		// Header and footer are added before setAdapter, which older Android versions require.
		reportAdapter = new StatisticalReportAdapter(getActivity());
		reportList.setAdapter(reportAdapter);
		reportList.setOnItemClickListener(new StatisticalReportItemListener(this));
	}

}
