/*
 * Shows one account's total time and mileage split into segments for a chosen period, in a
 * pull-to-refresh list with a totals header. onSaveState adds the layout, and onFinish binds the
 * period buttons, list, header, empty view and loading labels and attaches the adapter and refresh
 * listener. onResume2 builds a TimeRangeDialog, gives it and the adapter the account record from
 * the launching Intent, wires the period controls and checks today. Results return through
 * MileageCallback: onSegmentMileage refreshes the label, totals and rows, while onMileageError
 * shows the message in the empty view.
 */
package com.calrolix.ffb.baseview.view.act;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromSegmentation;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.ui.listeners.WorkingTimeCheckedListener;
import app.ui.listeners.WorkingTimeRefreshListener2;
import app.presenter.TimeRangeDialog;
import app.callbacks.MileageCallback;
import app.ui.adapter.WorkingTimeAdapter2;
import f.e.b.timepicker.util.DateUtils2;

import java.util.List;

/**
 * 行驶时间分段统计
 */
public class WorkingTimeStatisticsSegmentationAct extends BaseAct implements MileageCallback, View.OnClickListener {
    /**
     * Assigned in onResume2; onPageSelected and onClick use it, so they need onResume2 to have run
     * first.
     */
    public TimeRangeDialog presenter; // 选择时间对话框

    public RadioGroup timeRadioGroup;  // 选择时间组
    public RadioButton rbYesterday;                // 选择昨天时间
    public RadioButton rbToday;                    // 选择今天时间
    public RadioButton rbThisWeek;                 // 选择本周时间
    public RadioButton rbThisMonth;                // 选择本月时间
    public RadioButton rbCustomize;                // 选择自定义时间

    public TextView totalTimeText;     // summary total time text
    public TextView totalMileText;     // summary total mileage text
    public TextView emptyTipText;      // tip text shown in the empty view of the listview

    public PullToRefreshListView listView;

    public WorkingTimeAdapter2 adapter;

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);

        addBottomView(R.layout.act_working_time_statistics_segmentation);
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the same range dialog as a tap on the custom button.
        presenter.showTimeDialog();
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.str_working_time_statistics_segmentation));

        TextView headRightText = initRightButton();
        headRightText.setText(getString(R.string.choose_time));        // 选择时间

        timeRadioGroup = (RadioGroup) findView(R.id.rg_time);
        rbYesterday = (RadioButton) findView(R.id.rb_yesterday);
        rbToday = (RadioButton) findView(R.id.rb_today);
        rbThisWeek = (RadioButton) findView(R.id.rb_this_week);
        rbThisMonth = (RadioButton) findView(R.id.rb_this_month);
        rbCustomize = (RadioButton) findView(R.id.rb_customize);

        listView = (PullToRefreshListView) findView(R.id.ptplv_acc_mile_statistics);

        View listHeader = getLayoutInflater().inflate(R.layout.item_total_acc_mile_header, null);
        View listViewEmpty = getLayoutInflater().inflate(R.layout.v_no_data_tip, null);
        listView.setEmptyView(listViewEmpty);     // setup the EmptyView

        emptyTipText = (TextView)listViewEmpty.findViewById(R.id.tv_load_empty_tips);
        // Starts blank so no tip appears before a result or an error has come back.
        emptyTipText.setText("");           // clear the old tip text

        totalTimeText = (TextView)listHeader.findViewById(R.id.tv_total_time);
        totalMileText = (TextView)listHeader.findViewById(R.id.tv_total_mile);

        //设置下拉刷新
        listView.getRefreshableView().addHeaderView(listHeader);

        // Refresh is started only by pulling down from the top; WorkingTimeRefreshListener2
        // receives it.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        /**
         * setup two label when pull or release to refresh or load
         */
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.str_pull_down_update));
        startLabels.setRefreshingLabel(getString(R.string.str_updating));
        startLabels.setReleaseLabel(getString(R.string.str_release_update));

        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setRefreshingLabel(getString(R.string.str_loading));

        /**
         * seting up the ListView adapter and display the data resource in the ListView
         */
        adapter = new WorkingTimeAdapter2(getActivity());// 数据源和适配器是同一个对象
        // The header view was added before this call, which older Android ListView releases
        // require.
        listView.setAdapter(adapter);

        /**
         * set the pull-to-refresh listener of the ListView
         */
        listView.setOnRefreshListener(new WorkingTimeRefreshListener2(this));
    }

    @Override
    public void onResume2() {
        // A new dialog is built on every onResume2 call and replaces the one that onPageSelected
        // and onClick use.
        presenter = new TimeRangeDialog(getActivity(), this);

        // getSerializableExtra returns null when the extra is absent, and that null then reaches
        // both the dialog and the adapter.
        AllAccMileFromAccount.AccMileFromAccount accountTime = (AllAccMileFromAccount.AccMileFromAccount) getIntent().getSerializableExtra("accMileFromAccount");

        // The dialog and the adapter hold the same record object, so both work on one account.
        presenter.accountInfo = accountTime; // 上一个页面传过来的数据
        adapter.account = accountTime;   // set the account info to the adapter

        // Clicking a radio button that is already checked fires no check change, so this click
        // listener is what lets the range dialog reopen.
        rbCustomize.setOnClickListener(this);

        // Attached before today is checked below so the default choice reaches the listener; the
        // radio views come from onFinish, which must run first.
        timeRadioGroup.setOnCheckedChangeListener(new WorkingTimeCheckedListener(this));

        //默认勾选的是今天
        rbToday.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Identity comparison suffices since rbCustomize is the only view registered with this
        // activity as click listener.
        if (v == rbCustomize) {
            // 选择自定义时间
            presenter.showTimeDialog();
        }
    }

    @Override
    public void onMileageError(String msg) {
        // 关闭加载动画
        listView.j();
        // The adapter keeps its previous rows, so the message is seen only while the list is
        // empty.
        emptyTipText.setText(msg);
    }

    @Override
    public void onSegmentMileage(AllAccMileFromSegmentation.AccMileFromSegmentationData data) {
        // label with the current update time
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The proxy without arguments sets the label on both loading layouts at once.
        listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        listView.j();

        // Each total is joined to its label on one line, with no line break after the colon.
        totalTimeText.setText(getString(R.string.com_total_time) + "：" + DateUtils2.getInstance().formatDuration(activity, data.getTotalTime()));
        totalMileText.setText(getString(R.string.com_total_mileage) + "：" + data.getTotalMil() + "km");

        // reload the adapter
        List<AllAccMileFromSegmentation.AccMileFromSegmentation> accMileFromSegmentations = data.getAccMileFromSegmentations();
        // Once cleared, size() is 0, so addAll inserts at index 0 and only the new segments
        // remain: 4 old and 1 new leave 1.
        adapter.segmentations.clear();
        adapter.segmentations.addAll(adapter.segmentations.size(), accMileFromSegmentations);
        adapter.notifyDataSetChanged();
        // An empty result makes the empty view appear, showing the no-data text instead of the
        // blank from onFinish.
        if (data.getAccMileFromSegmentations().size() <= 0)
            emptyTipText.setText(getString(R.string.no_data));
    }
}
