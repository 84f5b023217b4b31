/*
 * Wraps CustomDatePicker.updateMinutes in a Runnable so the minute refresh can be posted or
 * delayed, like the day and hour ones.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class MinutesUpdateRunnable implements Runnable {

    public final CustomDatePicker picker;

    public MinutesUpdateRunnable(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        CustomDatePicker.updateMinutes(picker);
    }
}
