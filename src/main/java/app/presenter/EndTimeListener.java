/*
 * Writes the formatted time picked in the end-time picker into the presenter's endInput view; the
 * millisecond value is not used.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class EndTimeListener implements CustomDatePicker.ResultHandler {
    public final TripSearchPresenter presenter;

    public EndTimeListener(TripSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(String time, long millis) {
        presenter.endInput.setText(time);
    }
}
