/*
 * Wraps CustomDatePicker.updateDays in a Runnable so it can be posted with a delay, as
 * YearChangeListener does with 100 ms.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class DaysUpdateRunnable implements Runnable {

    public final CustomDatePicker picker;

    public DaysUpdateRunnable(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        CustomDatePicker.updateDays(picker);
    }
}
