package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

/**
 * Writes the picked text into the end field as given. The time argument is ignored.
 */
public class EndDatePickListener implements CustomDatePicker.OnDateSelectedListener {
    public final CustomTimeDialog owner;

    public EndDatePickListener(CustomTimeDialog timeDialog) {
        owner = timeDialog;
    }

    @Override
    public void onDateSelected(String value, long time) {
        owner.endTimeView.setText(value);
    }
}
