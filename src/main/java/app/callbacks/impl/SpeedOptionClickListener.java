/*
 * Handles a tap in the speed popup by closing it, then matching the tapped view by identity
 * against the three radio buttons. The matching button's label and its fixed number (70, 333 or
 * 666) go to PlayBackAct.applySpeed.
 */
package app.callbacks.impl;

import android.view.View;
import android.widget.RadioButton;

import com.calrolix.ffb.common.view.act.PlayBackAct;

public class SpeedOptionClickListener implements View.OnClickListener {

    public final PlayBackAct.SpeedControlPopup dialog;
    public final PlayBackAct activity;
    public final RadioButton speed70Button;
    public final RadioButton speed333Button;
    public final RadioButton speed666Button;

    public SpeedOptionClickListener(PlayBackAct.SpeedControlPopup dialog, PlayBackAct activity, RadioButton speed70Button, RadioButton speed333Button, RadioButton speed666Button) {
        this.dialog = dialog;
        this.activity = activity;
        this.speed70Button = speed70Button;
        this.speed333Button = speed333Button;
        this.speed666Button = speed666Button;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before matching, so a tap on any other view still closes it but
        // applies no speed.
        dialog.dismiss();
        if (v == speed70Button) {
            PlayBackAct.applySpeed(activity, speed70Button.getText().toString(), 70);
        } else if (v == speed333Button) {
            PlayBackAct.applySpeed(activity, speed333Button.getText().toString(), 333);
        } else if (v == speed666Button) {
            PlayBackAct.applySpeed(activity, speed666Button.getText().toString(), 666);
        }
    }
}
