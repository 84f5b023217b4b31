/*
 * Click handler for the end time field: it opens the end picker with a title built from the
 * field's text and the current time as its first value.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.common.R;

import f.e.b.timepicker.util.DateUtils2;

public class SecondFieldClickListener implements View.OnClickListener {
    public final CustomTimeDialog owner;
    public final TextView field;

    public SecondFieldClickListener(CustomTimeDialog dialog, TextView textView) {
        owner = dialog;
        field = textView;
    }

    @Override
    public void onClick(View view) {
        // The title is the "please choose" string followed by the field's text.
        String title = owner.context.getString(R.string.com_please_choose) + field.getText().toString();
        owner.endPicker.setTitle(title);
        long current = System.currentTimeMillis();
        // The picker starts at the current time, formatted down to seconds.
        owner.endPicker.show(DateUtils2.getInstance().formatDate(current, "yyyy-MM-dd HH:mm:ss"));

    }
}
