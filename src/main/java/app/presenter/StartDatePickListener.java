/*
 * Writes the start time chosen in the start picker into the time dialog's start field, which the
 * confirm listener later reads.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class StartDatePickListener implements CustomDatePicker.ResultHandler {
    public final CustomTimeDialog owner;

    public StartDatePickListener(CustomTimeDialog timeDialog) {
        owner = timeDialog;
    }

    @Override
    public void handle(String value, long time) {
        owner.startTimeView.setText(value);
    }
}
