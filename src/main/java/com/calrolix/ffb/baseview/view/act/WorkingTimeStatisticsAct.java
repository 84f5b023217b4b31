/*
 * Shows total time and mileage per account for a chosen period, with the overall totals in a
 * header row of a pull-to-refresh list. onSaveState adds the layout. onFinish binds the radio
 * buttons, list, header and empty view, sets the loading labels, and attaches the adapter and the
 * refresh and item-click listeners. onResume2 then creates the CustomTimeDialog, wires the period
 * controls and checks today. Results return through AccountMileageCallback: onAccountMileage fills
 * the update label, totals and rows, and onAccountMileageError puts the message in the empty view.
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
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.ui.listeners.WorkingTimeRadioListener;
import app.ui.listeners.WorkingTimeRefreshListener;
import app.ui.listeners.WorkingTimeItemClickListener;
import app.ui.adapter.WorkingTimeAdapter;
import app.presenter.CustomTimeDialog;
import app.callbacks.AccountMileageCallback;
import f.e.b.timepicker.util.DateUtils2;

import java.util.List;

/**
 * 行驶时间统计
 */
public class WorkingTimeStatisticsAct extends BaseAct implements AccountMileageCallback, View.OnClickListener {

    /**
     * Created in onResume2, so onPageSelected and onClick rely on onResume2 having run before they
     * fire.
     */
    public CustomTimeDialog presenter; // 选择自定义时间对话框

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
    public WorkingTimeAdapter adapter; //数据源和适配器是同一个对象

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);

        addBottomView(R.layout.act_working_time_statistics);
    }

    /**
     * Opens the same time dialog that a tap on the custom radio button opens.
     */
    @Override
    public void onPageSelected(int position) {
        presenter.showTimeDialog();
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.str_working_time_statistics));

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
        // Blanking the tip keeps the empty view silent until the first result or error arrives.
        emptyTipText.setText("");           // clear the old tip text

        totalTimeText = (TextView)listHeader.findViewById(R.id.tv_total_time);
        totalMileText = (TextView)listHeader.findViewById(R.id.tv_total_mile);

        //设置下拉刷新
        listView.getRefreshableView().addHeaderView(listHeader);

        // Only a pull down from the top of the list starts a refresh, which
        // WorkingTimeRefreshListener handles.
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
        adapter = new WorkingTimeAdapter(getActivity());// 数据源和适配器是同一个对象
        // The header was added before this call; older Android ListView releases accept header
        // views only before an adapter is set.
        listView.setAdapter(adapter);

        /**
         * set the pull-to-refresh listener of the ListView
         */
        listView.setOnRefreshListener(new WorkingTimeRefreshListener(this));

        /**
         * 条目点击监听
         */
        listView.setOnItemClickListener(new WorkingTimeItemClickListener(this));
    }

    @Override
    public void onResume2() {
        //弹出时间选择对话框
        presenter = new CustomTimeDialog(getActivity(), this);

        // A click listener is needed as well because tapping a radio button that is already
        // checked fires no check change, so only this lets the custom dialog reopen.
        rbCustomize.setOnClickListener(this);

        // Attached before today is checked below, so that default selection reaches the listener
        // as a change; the views used here are bound in onFinish, which must run first.
        timeRadioGroup.setOnCheckedChangeListener(new WorkingTimeRadioListener(this));

        //默认勾选的是今天
        rbToday.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        // Comparing by identity is enough because rbCustomize is the only view this activity
        // registers itself on.
        if (v == rbCustomize) {
            // 选择自定义时间
            presenter.showTimeDialog();
        }
    }


    @Override
    public void onAccountMileage(AllAccMileFromAccount.AccMileFromAccountData data) {
        // label with the current update time

        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The no-argument proxy applies the label to both the start and end loading layouts.
        listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        listView.j();

        // A line break follows each colon so the value sits under its label; the duration text
        // comes from DateUtils2 applied to data.getTotalTime().
        totalTimeText.setText(getString(R.string.com_total_time) + "：\n" + DateUtils2.getInstance().formatDuration(activity, data.getTotalTime()));
        totalMileText.setText(getString(R.string.com_total_mileage) + "：\n" + data.getTotalMil() + "km");

        // replace the adapter data
        List<AllAccMileFromAccount.AccMileFromAccount> accMileFromAccounts = data.getAccMileFromAccounts();
        // After clear the size is 0, so addAll inserts at index 0 and the list holds exactly the
        // new rows: 3 old rows and 2 new ones leave 2.
        adapter.accounts.clear();
        adapter.accounts.addAll(adapter.accounts.size(), accMileFromAccounts);
        adapter.notifyDataSetChanged();

        // With zero rows the empty view shows, now carrying the no-data text in place of the blank
        // set in onFinish.
        if (data.getAccMileFromAccounts().size() <= 0) {
            emptyTipText.setText(getString(R.string.no_data));
        }
    }

    @Override
    public void onAccountMileageError(String msg) {
        // 关闭加载动画
        listView.j();

        // Rows from the last success stay in the adapter, so this message is visible only while
        // the list has no rows.
        emptyTipText.setText(msg);
    }
}
