/*
 * Receives the picker result and writes its formatted timestamp into the dialog's start field; the
 * millisecond value is ignored.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

class OnDateSetListener implements CustomDatePicker.ResultHandler {
  private final TimeRangeDialog host;

  public OnDateSetListener(TimeRangeDialog host) {
    this.host = host;
  }

  @Override
  public void handle(String timestamp, long timeInMillis) {
    host.startTimeView.setText(timestamp);
  }
}
