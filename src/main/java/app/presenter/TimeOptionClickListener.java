/*
 * Handles a choice from the time-option list in a ConfirmDialog. Positions 0 to 3 take a preset
 * range from TripSearchPresenter, load its history and close the list. Position 4 builds a second
 * dialog for choosing a custom start and end time. Each preset range is read as an array whose
 * first item is the start and whose second item is the end passed to loadHistory.
 */
package app.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;

import app.dialog.ConfirmDialog;
import f.e.b.timepicker.util.DateUtils2;

public class TimeOptionClickListener implements AdapterView.OnItemClickListener {

    public final TripSearchPresenter presenter;
    public final ConfirmDialog dialog;

    public TimeOptionClickListener(TripSearchPresenter p, ConfirmDialog d) {
        this.presenter = p;
        this.dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other position matches no case, so nothing loads and the list stays open.
        switch(position){
            case 0:
                long[] dayBeforeYesterdayRange = presenter.getDayBeforeYesterdayRange();
                presenter.loadHistory(dayBeforeYesterdayRange[0], dayBeforeYesterdayRange[1]);
                dialog.dismiss();
                break;
            case 1:
                long[] yesterdayRange = presenter.getYesterdayRange();
                presenter.loadHistory(yesterdayRange[0], yesterdayRange[1]);
                dialog.dismiss();
                break;
            case 2:
                long[] todayRange = presenter.getTodayRange();
                presenter.loadHistory(todayRange[0], todayRange[1]);
                dialog.dismiss();
                break;
            case 3:
                long[] lastHourRange = presenter.getLastHourRange();
                presenter.loadHistory(lastHourRange[0], lastHourRange[1]);
                dialog.dismiss();
                break;
            case 4:
                // The view is inflated without a parent and is attached only as the new dialog's
                // customView.
                View customView = LayoutInflater.from(presenter.context).inflate(R.layout.dialog_custom_time, null);

                presenter.startInput = (TextView) customView.findViewById(R.id.tv_start_time);
                presenter.endInput = (TextView) customView.findViewById(R.id.tv_end_time);

                // The fields start with today's range shown to the minute as yyyy-MM-dd HH:mm,
                // while the pickers open at the current time with seconds.
                long[] times = presenter.getTodayRange();
                presenter.startInput.setText(DateUtils2.getInstance().formatDate(times[0], "yyyy-MM-dd HH:mm"));
                presenter.endInput.setText(DateUtils2.getInstance().formatDate(times[1], "yyyy-MM-dd HH:mm"));
                // Tapping either field opens the matching picker on the presenter instead of
                // accepting typed input.
                presenter.startInput.setOnClickListener(new StartTimeClickListener2(presenter));
                presenter.endInput.setOnClickListener(new EndTimeClickListener2(presenter));

                ConfirmDialog customDialog = new ConfirmDialog(presenter.context);
                customDialog.title = presenter.context.getString(R.string.guiji_qingxuanzeshijian);
                customDialog.customView = customView;
                customDialog.setYesButton(presenter.context.getString(R.string.str_ok), new TimeRangeConfirmListener(presenter));
                customDialog.setNoButton(presenter.context.getString(R.string.str_cancel), new CancelDialogListener(presenter));
                customDialog.show();

                // The option list closes only after the custom dialog is shown, so the custom
                // dialog is what remains open.
                dialog.dismiss();
                break;
        }

    }
}
