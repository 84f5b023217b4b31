/*
 * Confirm handler for the custom time dialog: it turns the two displayed times into epoch values,
 * asks the dialog to query that range and then closes the confirm dialog.
 */
package app.presenter;

import app.dialog.ConfirmDialog;
import f.e.b.timepicker.util.DateUtils2;

public class DateRangeConfirmListener implements ConfirmDialog.YesClickCallback {
    public final CustomTimeDialog owner;

    public DateRangeConfirmListener(CustomTimeDialog timeDialog) {
        owner = timeDialog;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String start_text = owner.startTimeView.getText().toString();
        String end_text = owner.endTimeView.getText().toString();
        // Both fields are parsed with the minute pattern "yyyy-MM-dd HH:mm", so their text must
        // match it.
        long start = DateUtils2.getInstance().parseTime(start_text, "yyyy-MM-dd HH:mm");
        long end = DateUtils2.getInstance().parseTime(end_text, "yyyy-MM-dd HH:mm");
        // The query runs before the dialog is dismissed.
        owner.queryDates(true, start, end);
        dialog.dismiss();

    }
}
