/*
 * Closes the picker dialog without calling resultHandler, so the chosen selectedTime is not
 * reported.
 */
package f.e.b.datepicker.listener;

import android.view.View;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

public class CancelClickListener implements View.OnClickListener {

    public final CustomDatePicker picker;

    public CancelClickListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.datePickerDialog.dismiss();
    }
}
