/*
 * Applies a year-column pick. It sets the year and rebuilds the month list within the
 * startYear/startMonth and endYear/endMonth bounds. It then selects the first listed month,
 * animates the month picker and refreshes the days 100 ms later.
 */
package f.e.b.datepicker.listener;

import util.StringUtils;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import java.util.Calendar;

public class YearChangeListener implements DatePickerView.OnSelectListener {

    public final CustomDatePicker picker;

    public YearChangeListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String time) {
        picker.selectedTime.set(Calendar.YEAR, Integer.parseInt(time));
        picker.monthList.clear();
        int i = picker.selectedTime.get(Calendar.YEAR);
        // 按起止年份填充可选月份
        if (i == picker.startYear) {
            // In the start year the months run from startMonth to endMonth when it is also the end
            // year, otherwise to 12. Each loop body is empty, so entries come only from
            // StringUtils.addAndAdvance in the update clause, whose return value becomes the next
            // j.
            for (int j = picker.startMonth; j <= (i == picker.endYear ? picker.endMonth : 12); j = StringUtils.addAndAdvance(picker, j, picker.monthList, j, 1)) {
            }
        } else if (i == picker.endYear) {
            // In the end year the months run from 1 to endMonth, and in any other year from 1 to
            // 12.
            for (int j = 1; j <= picker.endMonth; j = StringUtils.addAndAdvance(picker, j, picker.monthList, j, 1)) {
            }
        } else {
            for (int j = 1; j <= 12; j = StringUtils.addAndAdvance(picker, j, picker.monthList, j, 1)) {
            }
        }
        // The selection resets to the first listed month, on day 1 so that a long day cannot roll
        // into the next month. One is subtracted because Calendar months start at 0.
        picker.selectedTime.set(Calendar.DAY_OF_MONTH, 1);
        // If monthList is empty, for example when startMonth is after endMonth in a single year,
        // get(0) throws IndexOutOfBoundsException.
        picker.selectedTime.set(Calendar.MONTH, Integer.parseInt(picker.monthList.get(0)) - 1);
        picker.monthPicker.setData(picker.monthList);
        picker.monthPicker.setSelected(0);

        picker.animateChange(picker.monthPicker);
        picker.monthPicker.postDelayed(new DaysUpdateRunnable(picker), 100);
    }
}
