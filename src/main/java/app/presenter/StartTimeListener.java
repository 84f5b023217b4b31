/*
 * Copies the formatted time picked in the start-time picker into the presenter's startInput view;
 * the millisecond value is not used.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class StartTimeListener implements CustomDatePicker.ResultHandler {
    public final TripSearchPresenter presenter;

    public StartTimeListener(TripSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(String time, long millis) {
        presenter.startInput.setText(time);
    }
}
