package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class EndTimeListener implements CustomDatePicker.OnTimeSelectedListener {
    public final TripSearchPresenter presenter;

    public EndTimeListener(TripSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTimeSelected(String time, long millis) {
        // Only the text is kept. millis is ignored, and the text is parsed again on confirm.
        presenter.endInput.setText(time);
    }
}
