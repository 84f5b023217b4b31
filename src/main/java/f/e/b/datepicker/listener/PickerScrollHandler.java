/*
 * Animates a DatePickerView back to rest. Each message moves its moveLength 10 toward zero and
 * redraws. Once the length is within 10, it snaps to 0, cancels the timer task and calls
 * performSelect.
 */
package f.e.b.datepicker.listener;

import android.os.Handler;
import android.os.Message;

import com.calrolix.timepicker.new2017.widget.DatePickerView;

public class PickerScrollHandler extends Handler {
    public final DatePickerView view;

    public PickerScrollHandler(DatePickerView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // For example, 25 goes to 15, then 5, then 0 and selection, and -23 goes to -13, then -3,
        // then 0. The else branch only runs when the magnitude is at least 10, so the division
        // never sees zero.
        if (Math.abs(DatePickerView.getMoveLength(view)) < 10) {
            DatePickerView.setMoveLength(view, 0F);
            // Selection fires only while a task is still set, so a message that arrives after
            // cancellation only redraws.
            if (DatePickerView.getTimerTask(view) != null) {
                DatePickerView.getTimerTask(view).cancel();
                DatePickerView.setTimerTask(view, null);
                DatePickerView.performSelect(view);
            }
        } else {
            DatePickerView.setMoveLength(view,
                    DatePickerView.getMoveLength(view) -
                    DatePickerView.getMoveLength(view) / Math.abs(DatePickerView.getMoveLength(view)) * 10);
        }
        view.invalidate();
    }
}
