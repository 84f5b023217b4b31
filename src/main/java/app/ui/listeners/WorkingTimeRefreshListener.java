/*
 * Pull-to-refresh listener for the working-time list. One callback does nothing, and the other
 * re-runs the presenter's query with the range the presenter currently holds.
 */
package app.ui.listeners;

import android.widget.ListView;

import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.presenter.CustomTimeDialog;

/**
 * 工作时长统计列表刷新回调
 */
public class WorkingTimeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final WorkingTimeStatisticsAct workingTimeAct;

    public WorkingTimeRefreshListener(WorkingTimeStatisticsAct workingTimeAct) {
        this.workingTimeAct = workingTimeAct;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        // 按当前的时间区间重新查询
        CustomTimeDialog presenter = workingTimeAct.presenter;
        // This reuses startMillis and endMillis from the presenter and passes false as the first
        // argument, unlike the true passed by the radio listener.
        presenter.queryDates(false, presenter.startMillis, presenter.endMillis);
    }
}
