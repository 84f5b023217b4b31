/*
 * Lists the alarms returned by AlarmPresenter in a swipe-menu list with a loading footer and
 * pull-to-refresh, and lets the user delete one after a confirm dialog. onSaveState adds the
 * layout and resets the stored alarm-existed flag, and onFinish binds the list, footer and adapter
 * and attaches the listeners. onResume2 creates the presenter and queries with a date one day
 * ahead; each time the fragment becomes visible again the query repeats with needReload set.
 * Results return through ListSizeCallback: onItems copies them into alarmList and posts
 * AlarmRefreshTask, and onCount removes the row at a position and closes the dialog.
 */
package com.calrolix.ffb.baseview.view.frag;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.ffb.common.BaseFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AppMsgTelAlarmNotifyAct;
import com.calrolix.ffb.common.view.act.AppPushAlarmSwitchAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import app.ui.adapter.AlarmAdapter;
import app.ui.listener.AlarmRefreshTask;
import app.ui.listener.AlarmRefreshListener;
import app.ui.listener.AlarmItemClickListener;
import app.ui.listener.AlarmMenuCreator;
import app.ui.listener.AlarmSwipeListener;
import app.ui.listener.AlarmDeleteConfirmListener;
import app.ui.listener.AlarmDismissListener;
import app.ui.listener.AlarmScrollListener;
import app.ui.listener.AlarmMenuItemSelectListener;
import app.presenter.AlarmPresenter;
import app.callbacks.ListSizeCallback;
import app.dialog.ConfirmDialog;
import app.util.AppConfig;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * 获取范围内所有的报警信息
 */
public class AlarmInfosFrag extends BaseFrag implements ListSizeCallback {
    public SwipeMenuListView listView;

    /**
     * Filled by onItems; it is a separate list from adapter.alarms, which onCount edits.
     */
    public List<AllAlarmBySortId.AlarmBySortId> alarmList = new ArrayList<AllAlarmBySortId.AlarmBySortId>();

    public View footerView;
    public TextView footerMoreText;           // 载入更多 TetView
    public ProgressBar footerProgress;                        // 载入更多进度
    public ConfirmDialog deleteDialog;                          // 删除报警信息所需确认对话框

    public boolean needReload = true;                           // 是否要重新载入报警信息列表 默认第一次进来需要载入报警信息列表

    public AlarmPresenter presenter;       // 报警信息到服务器读取相关信息业务类
    public AlarmAdapter adapter;

    @Override
    public int getLayoutId() {
        // Returns 0; the layout is added through addBottomView in onSaveState instead.
        return 0;
    }

    /**
     * 展示给用户的时候再查询一次
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment is shown again, and needs the presenter created in
        // onResume2.
        if (!hidden) {
            //将当前日期向后推一天
            Calendar c = Calendar.getInstance();
            // Calendar.add carries over month and year ends, so on a month's last day the query
            // uses the first day of the next month.
            c.add(Calendar.DATE, 1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            needReload = true;
            // MONTH is zero-based, hence month+1; no field is zero-padded, so a single-digit month
            // or day stays one digit in the year-month-day string.
            presenter.queryAlarms(year + "-" + (month+1) + "-" + day, false);
        }
    }

    @Override
    public void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        addBottomView(R.layout.act_alarm_infos);

        //重置报警存在标记
        AppUtils.setAlarmExisted(getContext(), false);
    }

    @Override
    public void onPageSelected(int position) {
        // AppConfig.logEnabled picks the settings screen: false opens AppPushAlarmSwitchAct, true
        // opens AppMsgTelAlarmNotifyAct.
        if (!AppConfig.logEnabled)
            startActivity3(getContext(), AppPushAlarmSwitchAct.class, null);
        else
            startActivity3(getContext(), AppMsgTelAlarmNotifyAct.class, null);
    }

    @Override
    public void onFinish() {
        setTitle(getString(R.string.str_alarm_list));

        initRightImage().setImageResource(R.mipmap.im_settings);

        TextView emptyText = (TextView)findView(R.id.tv_load_empty_picture_tips);
        listView = (SwipeMenuListView)findView(R.id.smlv_alarm_list);

        // 添加底部正在加载数据提示
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView)footerView.findViewById(R.id.listview_foot_more);         // 正在加载内容文字提示
        footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);  // 加载更多进度动画
        // The footer is added before setAdapter, which older Android ListView releases require for
        // footer views.
        listView.addFooterView(footerView);

        // 初始化适配器
        adapter = new AlarmAdapter(getContext());
        listView.setAdapter(adapter);

        // setting the creator，监听者，交互返回监听函数
        initSwipeMenu(listView);

        //设置下拉刷新
        listView.setOnRefreshListener(new AlarmRefreshListener(this));

        // 滚动监听
        listView.setOnScrollListener(new AlarmScrollListener(this));

        /**
         * 条目点击监听
         */
        listView.setOnItemClickListener(new AlarmItemClickListener(this));
    }

    @Override
    public void onResume2() {
        //创建presenter
        presenter = new AlarmPresenter(getContext(), this);

        // 初始化页面时根据时间区间条件去服务器读取报警信息并展示在ListView中
        //将时间向后推一天
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Builds the same next-day string as onHiddenChanged but passes true where that method
        // passes false.
        presenter.queryAlarms(year + "-" + (month+1) + "-" + day, true);

        // 清除所有报警信息
        presenter.clearAllAlarms();
    }

    /**
     * 初始化侧滑菜单
     * @param listView
     */
    public void initSwipeMenu(SwipeMenuListView listView) {
        // 设置创建器
        listView.setMenuCreator(new AlarmMenuCreator(this));

        // 左右滑动删除监听
        listView.setOnSwipeListener(new AlarmSwipeListener(this));

        // 点击删除按钮回调函数
        listView.setOnMenuItemClickListener(new AlarmMenuItemSelectListener(this));
    }

    /**
     * 报警信息列表回调函数
     */
    @Override
    public void onItems(List<?> datas) {
        // The unchecked cast means datas must hold only AlarmBySortId elements; a wrong type is
        // not caught here, only when an element is later read as AlarmBySortId.
        alarmList.clear();
        alarmList.addAll((Collection<? extends AllAlarmBySortId.AlarmBySortId>) datas);

        // The list is replaced on the calling thread, and the view refresh is posted to the UI
        // thread through AlarmRefreshTask.
        runOnUiThreadSafely(new AlarmRefreshTask(this));
    }

    /**
     * 从列表中移除指定位置的报警并关闭删除对话框
     */
    @Override
    public void onCount(int size) {
        // Returns when the fragment is not attached to an activity, so no adapter or dialog work
        // runs after detach.
        if (!isAdded()) return;

        // size is used as a position: List.remove(int) removes the element at that index, and an
        // index outside 0 to size()-1 throws IndexOutOfBoundsException.
        adapter.alarms.remove(size);
        adapter.notifyDataSetChanged();
        // deleteDialog stays null until showDeleteDialog has run once.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Creating a Dialog to make sure if you're deleting the selected alarm
     *
     * @param alarm
     */
    public void showDeleteDialog(final AllAlarmBySortId.AlarmBySortId alarm, final int size) {
        // Each call replaces the field with a new dialog, so onCount dismisses the one shown most
        // recently.
        deleteDialog = new ConfirmDialog(getContext());
        deleteDialog.title = getString(R.string.str_bm_tip);
        deleteDialog.message = getString(R.string.com_del_alarm_tip);
        // The yes listener gets this fragment, the alarm and its position; the no listener gets
        // only this fragment.
        deleteDialog.addButton(getString(R.string.str_yes), new AlarmDeleteConfirmListener(this, alarm, size));
        deleteDialog.addButton(getString(R.string.str_no), new AlarmDismissListener(this));
        deleteDialog.show();
    }

    /**
     * 转换dp,像素
     * @param dp
     * @return
     */
    public static int dpToPx(AlarmInfosFrag frag, int dp) {
        // COMPLEX_UNIT_DIP multiplies dp by the display density and the cast truncates: at density
        // 1.5, 5 dp gives 7.5 and returns 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, frag.getResources().getDisplayMetrics());
    }
}
