/*
 * Ticks a TimeButton countdown once per message. It shows the remaining whole seconds padded to
 * two digits plus the counting text, then takes 1000 ms off the remaining time. Once the remaining
 * time drops below zero, the button is enabled again, its normal text restored and its timer
 * cleared.
 */
package app.dialog;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.libcustomlayout.view.TimeButton;

public class CountdownHandler extends Handler {
    public final TimeButton button;
    public CountdownHandler(TimeButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        long second = TimeButton.getRemainingTime(button) / 1000;
        String    str    = "" + second;
        // Example: 9500 ms gives 9 seconds, shown as "09".
        if (second < 10) {
            str = "0" + second;

        }
        button.setText(str + TimeButton.getCountingText(button));
        TimeButton.setRemainingTime(button, TimeButton.getRemainingTime(button) - 1000);

        if (TimeButton.getRemainingTime(button) < 0) {
            button.setEnabled(true);
            button.setText(TimeButton.getNormalText(button));
            TimeButton.clearTimer(button);
        }
    }
}
