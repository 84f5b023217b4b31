/*
 * Forwards the date chosen in HistoryPresenter's picker to queryHistory.
 */
package app.presenter;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class DatePickCallback implements CustomDatePicker.ResultHandler {
    public final HistoryPresenter presenter;

    public DatePickCallback(HistoryPresenter historyPresenter) {
        this.presenter = historyPresenter;
    }

    @Override
    public void handle(String time, long timeStamp) {
        // Only the time string is used; the timestamp is ignored.
        presenter.queryHistory(time);
    }
}
