/*
 * When b fires, re-fetches the working-time statistics for the range already stored in the
 * presenter. Method a does nothing.
 */
package app.ui.listeners;

import android.widget.ListView;

import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsSegmentationAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.presenter.TimeRangeDialog;

/**
 * 刷新监听器
 * 这个监听器主要用于WorkingTimeStatisticsSegmentationAct
 */
public class WorkingTimeRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    private final WorkingTimeStatisticsSegmentationAct activity;
    
    public WorkingTimeRefreshListener2(WorkingTimeStatisticsSegmentationAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // 刷新当前日期范围的数据
        TimeRangeDialog presenter = activity.presenter;
        // The range is read from the presenter rather than recomputed, so a refresh keeps the
        // current selection, including a custom one.
        long startTime = presenter.startMillis;
        long endTime = presenter.endMillis;

        // 重新加载当前日期范围的数据
        presenter.fetchMaxMileage(false, startTime, endTime);
    }
}
