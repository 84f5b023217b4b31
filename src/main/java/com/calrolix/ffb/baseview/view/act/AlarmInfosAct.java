/*
 * Lists alarm records in a swipe-to-delete list with a loading footer, fed by AlarmPresenter.
 * onFinish builds the list, footer, adapter and listeners, and onResume2 creates the presenter and
 * queries alarms for tomorrow's date. The presenter answers through ListSizeCallback: onItems
 * replaces alarmList and refreshes on the UI thread, and onCount removes a deleted row.
 * showDeleteDialog keeps its dialog in a field so that onCount can dismiss it once the deletion is
 * reported.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AppMsgTelAlarmNotifyAct;
import com.calrolix.ffb.common.view.act.AppPushAlarmSwitchAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import app.ui.listeners.AlarmDeleteConfirmListener;
import app.ui.listeners.AlarmInfosCancelListener;
import app.ui.listeners.AlarmItemClickListener;
import app.ui.listeners.AlarmRefreshListener;
import app.ui.listeners.AlarmRefreshRunnable;
import app.ui.listeners.AlarmScrollListener;
import app.ui.listeners.AlarmSwipeItemClickListener;
import app.ui.listeners.AlarmSwipeMenuCreator;
import app.ui.listeners.AlarmSwipeNoopListener;
import app.ui.adapter.AlarmAdapter;
import app.presenter.AlarmPresenter;
import app.util.AppConfig;
import app.util.AppUtils;
import app.callbacks.ListSizeCallback;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class AlarmInfosAct extends BaseAct implements ListSizeCallback {

    public SwipeMenuListView alarmListView; //报警信息列表
    public TextView tvLoadMore; // 列表的footerview
    public ProgressBar progressLoadMore;  // 列表的footerview进度条
    /**
     * Refilled in place by onItems; it is a separate list from the adapter's alarms, which is the
     * list onCount edits.
     */
    public List<AllAlarmBySortId.AlarmBySortId> alarmList = new ArrayList<>();
    public AlarmPresenter datePicker;  // 报警信息查询
    public boolean canLoad = true; // 是否可以继续加载信息
    public View footerView; // 列表的footerview
    public AlarmAdapter alarmAdapter;
    public ConfirmDialog dialog;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_alarm_infos);

        // Clears the stored alarm-present flag as soon as this screen is created.
        AppUtils.setAlarmExisted(getActivity(), false);
    }

    @Override
    public void onPageSelected(int position){
        // Opens AppPushAlarmSwitchAct when AppConfig.logEnabled is false and
        // AppMsgTelAlarmNotifyAct when it is true.
        if(!AppConfig.logEnabled){
            startActivity2(getActivity(), AppPushAlarmSwitchAct.class , null);
        }else {
            startActivity2(getActivity(), AppMsgTelAlarmNotifyAct.class , null);
        }
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.str_alarm_list));
        initRightImage().setImageResource(R.mipmap.im_settings);

        TextView tvLoadTips = (TextView) findView(R.id.tv_load_empty_picture_tips);

        alarmListView = (SwipeMenuListView) findView(R.id.smlv_alarm_list);
        // Inflated with no parent and added before setAdapter, the order ListView needs on older
        // platform versions for a footer to appear at all.
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        tvLoadMore = footerView.findViewById(R.id.listview_foot_more);
        progressLoadMore = footerView.findViewById(R.id.listview_foot_progress);
        alarmListView.addFooterView(footerView);

        alarmAdapter = new AlarmAdapter(getActivity());
        alarmListView.setAdapter(alarmAdapter);

        initSwipeMenu(alarmListView);

        // 重置
        alarmListView.setOnRefreshListener(new AlarmRefreshListener(this));

        // 添加滑动监听
        alarmListView.setOnScrollListener(new AlarmScrollListener(this));

        alarmListView.setOnItemClickListener(new AlarmItemClickListener(this));



    }

    @Override
    public void onResume2() {
        datePicker = new AlarmPresenter(getActivity(), this);
        Calendar calendar = Calendar.getInstance();
        // Moves one day ahead, rolling month and year as needed, so the query date is tomorrow.
        calendar.add(Calendar.DATE, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so the fifth of
        // March is sent as year-3-5.
        datePicker.queryAlarms(year + "-" + (month + 1) + "-" + day, true);
        datePicker.clearAllAlarms();
    }

    /**
     * 初始化滑动删除控件
     */
    public void initSwipeMenu(SwipeMenuListView lv){
        lv.setMenuCreator(new AlarmSwipeMenuCreator(this));
        lv.setOnSwipeListener(new AlarmSwipeNoopListener(this));
        lv.setOnMenuItemClickListener(new AlarmSwipeItemClickListener(this));
    }

    @Override
    public void onItems(List<?> items) {
        alarmList.clear();
        // Unchecked cast: items must hold AlarmBySortId elements, or a later read of alarmList
        // fails with ClassCastException.
        alarmList.addAll((Collection<? extends AllAlarmBySortId.AlarmBySortId>) items);
        // runOnUiThread lets the presenter call back from any thread while the list refresh itself
        // runs on the UI thread.
        runOnUiThread(new AlarmRefreshRunnable(this));
    }

    @Override
    public void onCount(int position) {
        
        // 删除这条数据
        alarmAdapter.alarms.remove(position);
        alarmAdapter.notifyDataSetChanged();


        // dialog is set only by showDeleteDialog, so it is null if no delete prompt has been
        // opened.
        if(dialog != null) {
            dialog.dismiss();
        }
    }



    /**
     * 删除报警信息
     */
    public void showDeleteDialog(final AllAlarmBySortId.AlarmBySortId alarm, final int position){

        // Replaces any earlier dialog in the field, so onCount dismisses whichever dialog was
        // stored last.
        dialog = new ConfirmDialog(getActivity());
        dialog.title = getString(R.string.str_bm_tip);
        dialog.message = getString(R.string.com_del_alarm_tip);
        // The yes listener carries the alarm and its row position into the delete request.
        dialog.addButton(getString(R.string.str_yes), new AlarmDeleteConfirmListener(this, alarm, position));
        dialog.addButton(getString(R.string.str_no), new AlarmInfosCancelListener(this));
        dialog.show();
    }

    public static int dpToPx(AlarmInfosAct activity, int dp) {
        Resources r = activity.getResources();
        // applyDimension multiplies by the display density and the cast truncates; for example 3dp
        // at density 1.5 gives 4.5, which is returned as 4.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

}
