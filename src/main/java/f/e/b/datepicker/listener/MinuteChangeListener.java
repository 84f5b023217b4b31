/*
 * Applies a minute-column pick to selectedTime. Unlike the day, hour and month listeners, it
 * triggers no column update afterwards.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.calrolix.timepicker.new2017.widget.DatePickerView;

import java.util.Calendar;

public class MinuteChangeListener implements DatePickerView.OnSelectListener {

    public final CustomDatePicker picker;

    public MinuteChangeListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onSelect(String text) {
        picker.selectedTime.set(Calendar.MINUTE, Integer.parseInt(text));
    }
}
