/*
 * Date picker result handler for the voice history screen. It clears the load-more flag and stores
 * the picked time, then reloads history from that time with the second argument true and shows the
 * picked date text on the screen.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.HistoryVoiceAct;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class HistoryDateListener implements CustomDatePicker.ResultHandler {

    public final HistoryVoiceAct activity;

    public HistoryDateListener(HistoryVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String dateStr, long date) {
        HistoryVoiceAct.setLoadingMore(activity, false);
        HistoryVoiceAct.setSelectedTime(activity, date);
        HistoryVoiceAct.getPresenter(activity).loadHistory(date, true);
        HistoryVoiceAct.getRecordVoiceText(activity).setText(dateStr);
    }
}
