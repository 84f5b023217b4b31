/*
 * Wraps CustomDatePicker.updateHours in a Runnable so the hour refresh can be posted to a view's
 * message queue.
 */
package f.e.b.datepicker.listener;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class HoursUpdateRunnable implements Runnable {

    public final CustomDatePicker picker;

    public HoursUpdateRunnable(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        CustomDatePicker.updateHours(picker);
    }
}
