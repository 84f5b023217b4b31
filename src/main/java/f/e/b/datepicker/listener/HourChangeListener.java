/*
 * Applies an hour-column pick to selectedTime, then rebuilds the minute column through
 * updateMinutes.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import java.util.Calendar;

public class HourChangeListener implements DatePickerView.OnSelectListener {

    public final CustomDatePicker picker;

    public HourChangeListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        // HOUR_OF_DAY is the 24-hour field, so the text "13" sets 13:00 and not 1 o'clock.
        picker.selectedTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
        CustomDatePicker.updateMinutes(picker);
    }
}
