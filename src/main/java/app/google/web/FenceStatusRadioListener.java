/*
 * Maps the checked radio button in the fence status group to the defence status code: close is
 * "0", into is "1", out is "2", and pass in and out is "3".
 */
package app.google.web;

import android.widget.RadioGroup;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

public class FenceStatusRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final GoogleJsAddDefenceAct defenceAct;

    public FenceStatusRadioListener(GoogleJsAddDefenceAct defenceAct) {
        this.defenceAct = defenceAct;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int clickId) {
        // Any other id, including -1 when the group's check is cleared, leaves the status
        // unchanged.
        if (clickId == R.id.rb_close) {
            GoogleJsAddDefenceAct.getDefence(defenceAct).setStatus("0");
        } else if (clickId == R.id.rb_into) {
            GoogleJsAddDefenceAct.getDefence(defenceAct).setStatus("1");
        } else if (clickId == R.id.rb_out) {
            GoogleJsAddDefenceAct.getDefence(defenceAct).setStatus("2");
        } else if (clickId == R.id.rb_pass_in_and_out) {
            GoogleJsAddDefenceAct.getDefence(defenceAct).setStatus("3");
        }
    }
}
