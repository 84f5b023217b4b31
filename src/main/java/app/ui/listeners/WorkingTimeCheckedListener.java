/*
 * Turns a time-range radio selection into a time range and asks the activity's presenter for the
 * mileage data in it. Yesterday and today use day ranges. This week and this month use the current
 * week and month. The custom option is left to other code.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsSegmentationAct;

import f.e.b.timepicker.util.DateUtils2;

import java.util.Calendar;

/**
 * 单选按钮点击事件监听器 - 选择时间范围
 */
public class WorkingTimeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final WorkingTimeStatisticsSegmentationAct activity;

    public WorkingTimeCheckedListener(WorkingTimeStatisticsSegmentationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 自定义选项不在此处理
        if (checkedId == activity.rbCustomize.getId()) {
            return;
        }

        // Today's range is the default, so an id that matches no option still fetches today.
        long[] dayRange = DateUtils2.getInstance().getDayRange(System.currentTimeMillis());

        if (checkedId == activity.rbYesterday.getId()) {
            // Steps back one calendar day.
            Calendar yesterday = Calendar.getInstance();
            // DAY_OF_MONTH with -1 rolls back across month and year borders. For example, the
            // first of a month becomes the last day of the previous month.
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            dayRange = DateUtils2.getInstance().getDayRange(yesterday.getTimeInMillis());
        } else if (checkedId == activity.rbToday.getId()) {
            dayRange = DateUtils2.getInstance().getDayRange(System.currentTimeMillis());
        } else if (checkedId == activity.rbThisWeek.getId()) {
            dayRange = DateUtils2.getInstance().getCurrentWeekRange();
        } else if (checkedId == activity.rbThisMonth.getId()) {
            dayRange = DateUtils2.getInstance().getCurrentMonthRange();
        }

        // The first two entries of the range are passed in order. This call passes true, while the
        // pull-to-refresh listener passes false.
        activity.presenter.fetchMaxMileage(true, dayRange[0], dayRange[1]);
    }
}
