/*
 * Timer task that posts message 1 to the button's handler, so each tick runs on that handler's
 * looper instead of the timer thread.
 */
package app.dialog;

import com.calrolix.ffb.libcustomlayout.view.TimeButton;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final TimeButton button;

    public CountdownTask(TimeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.handler.sendEmptyMessage(1);
    }
}
