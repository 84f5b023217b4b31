/*
 * Maps the date-range radio buttons to a start and end time and asks the presenter to query that
 * range. Selecting the custom option returns at once with no query. Yesterday, today, this week
 * and this month each get a range from DateUtils2. Any other id falls back to today's range,
 * computed at the start.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsAct;
import f.e.b.timepicker.util.DateUtils2;

import java.util.Calendar;

/**
 * 工作时长统计选择日期范围回调
 */
public class WorkingTimeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final WorkingTimeStatisticsAct workingTimeAct;

    public WorkingTimeRadioListener(WorkingTimeStatisticsAct workingTimeAct) {
        this.workingTimeAct = workingTimeAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Selecting the custom option sends no query from this listener.
        if (checkedId == workingTimeAct.rbCustomize.getId()) {
            return;
        }

        // Today's range is the default, so a button id that matches no branch still queries today.
        long[] dayRange = DateUtils2.getInstance().getDayRange(System.currentTimeMillis());
        if (checkedId == workingTimeAct.rbYesterday.getId()) {
            // Yesterday is now minus one calendar day.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            dayRange = DateUtils2.getInstance().getDayRange(yesterday.getTimeInMillis());
        } else if (checkedId == workingTimeAct.rbToday.getId()) {
            dayRange = DateUtils2.getInstance().getDayRange(System.currentTimeMillis());
        } else if (checkedId == workingTimeAct.rbThisWeek.getId()) {
            dayRange = DateUtils2.getInstance().getCurrentWeekRange();
        } else if (checkedId == workingTimeAct.rbThisMonth.getId()) {
            dayRange = DateUtils2.getInstance().getCurrentMonthRange();
        }

        // 选择时间区间
        workingTimeAct.presenter.queryDates(true, dayRange[0], dayRange[1]);
    }
}
