/*
 * Confirm-button handler for a custom time range: it reads the start and end text views, parses
 * each with the pattern yyyy-MM-dd HH:mm into epoch milliseconds, asks the presenter to load
 * history for that span, and then dismisses the dialog.
 */
package app.presenter;

import app.dialog.ConfirmDialog;
import f.e.b.timepicker.util.DateUtils2;

public class TimeRangeConfirmListener implements ConfirmDialog.YesClickCallback {
    public final TripSearchPresenter presenter;

    public TimeRangeConfirmListener(TripSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(ConfirmDialog dlg) {
        String startText = presenter.startInput.getText().toString();
        String endText = presenter.endInput.getText().toString();

        long startTime = DateUtils2.getInstance().parseTime(startText, "yyyy-MM-dd HH:mm");
        long endTime = DateUtils2.getInstance().parseTime(endText, "yyyy-MM-dd HH:mm");

        presenter.loadHistory(startTime, endTime);
        dlg.dismiss();
    }
}
