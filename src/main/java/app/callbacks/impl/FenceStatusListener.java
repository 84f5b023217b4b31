/*
 * Writes a status code onto AddDefenceAct's current fence whenever the user changes the radio
 * choice.
 */
package app.callbacks.impl;

import android.widget.RadioGroup;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AddDefenceAct;

public class FenceStatusListener implements RadioGroup.OnCheckedChangeListener {
    public final AddDefenceAct activity;

    public FenceStatusListener(AddDefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The mapping is rb_close to "0", rb_into to "1", rb_out to "2" and rb_pass_in_and_out to
        // "3". Any other id leaves the status unchanged.
        if (checkedId == R.id.rb_close) {
            activity.defence.setStatus("0");
        } else if (checkedId == R.id.rb_into) {
            activity.defence.setStatus("1");
        } else if (checkedId == R.id.rb_out) {
            activity.defence.setStatus("2");
        } else if (checkedId == R.id.rb_pass_in_and_out) {
            activity.defence.setStatus("3");
        }
    }
}
