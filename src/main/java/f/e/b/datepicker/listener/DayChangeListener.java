/*
 * Applies a day-column pick to selectedTime, then rebuilds the hour column through updateHours.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import java.util.Calendar;

public class DayChangeListener implements DatePickerView.OnSelectListener {

    public final CustomDatePicker picker;

    public DayChangeListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        // The text must be a plain integer, or Integer.parseInt throws NumberFormatException.
        picker.selectedTime.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
        CustomDatePicker.updateHours(picker);
    }
}
