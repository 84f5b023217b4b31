/*
 * Takes the end picker's chosen time and writes the string into the dialog's endTimeView. The
 * millisecond value is ignored.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class EndTimePickerListener implements CustomDatePicker.ResultHandler {
    public final TimeRangeDialog owner;

    public EndTimePickerListener(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handle(String time, long millis) {
        owner.endTimeView.setText(time);
    }
}
