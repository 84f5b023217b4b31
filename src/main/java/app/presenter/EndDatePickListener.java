/*
 * Writes the end time chosen in the end picker into the time dialog's end field, where
 * DateRangeConfirmListener later parses it.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class EndDatePickListener implements CustomDatePicker.ResultHandler {
    public final CustomTimeDialog owner;

    public EndDatePickListener(CustomTimeDialog timeDialog) {
        owner = timeDialog;
    }

    @Override
    public void handle(String value, long time) {
        owner.endTimeView.setText(value);
    }
}
