/*
 * Applies a month-column pick to selectedTime, then rebuilds the day column through updateDays.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import java.util.Calendar;

public class MonthChangeListener implements DatePickerView.OnSelectListener {

    public final CustomDatePicker picker;

    public MonthChangeListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        // The day is reset to 1 first, so a lenient Calendar cannot spill over: a day of 31 moved
        // into a 30-day month would roll into the next month.
        picker.selectedTime.set(Calendar.DAY_OF_MONTH, 1);
        // Column text is 1-based while Calendar.MONTH is 0-based, so "1" becomes 0.
        picker.selectedTime.set(Calendar.MONTH, Integer.parseInt(text) - 1);
        CustomDatePicker.updateDays(picker);
    }
}
