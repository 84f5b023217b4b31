/*
 * On the Yes button, parses the start and end field texts of a TimeRangeDialog with the yyyy-MM-dd
 * HH:mm pattern. Both values are passed to fetchMaxMileage before the dialog is dismissed.
 */
package app.presenter;

import app.dialog.ConfirmDialog;
import f.e.b.timepicker.util.DateUtils2;

class OnConfirmListener implements ConfirmDialog.YesClickCallback {
  private final TimeRangeDialog host;

  public OnConfirmListener(TimeRangeDialog host) {
    this.host = host;
  }

  @Override
  public void onClick(ConfirmDialog confirmDialog) {
    String start = host.startTimeView.getText().toString();
    String end = host.endTimeView.getText().toString();

    host.fetchMaxMileage(true, DateUtils2.getInstance().parseTime(start,
        "yyyy-MM-dd HH:mm"), DateUtils2.getInstance().parseTime(end,
        "yyyy-MM-dd HH:mm"));

    confirmDialog.dismiss();
  }
}
