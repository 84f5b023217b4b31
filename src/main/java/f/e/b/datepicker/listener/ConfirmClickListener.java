/*
 * Reports the confirmed date and closes the dialog. selectedTime is formatted with formatPattern
 * in Locale.CHINA and passed to resultHandler together with its epoch milliseconds.
 */
package f.e.b.datepicker.listener;

import android.view.View;

import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConfirmClickListener implements View.OnClickListener {

    public final CustomDatePicker picker;

    public ConfirmClickListener(CustomDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(picker.formatPattern, Locale.CHINA);
        // The handler runs before dismiss, while the dialog is still showing.
        picker.resultHandler.handle(simpleDateFormat.format(picker.selectedTime.getTime()), picker.selectedTime.getTime().getTime());
        picker.datePickerDialog.dismiss();
    }
}
