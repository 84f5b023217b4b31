/*
 * Drives a once-per-second countdown on UserSessionPresenter. Each what==2 message decrements
 * owner.countdown, calls syncUserDevice when the count reaches zero, and then posts the next tick
 * one second later.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

public class CountdownTickHandler extends Handler {

    public final UserSessionPresenter owner;

    public CountdownTickHandler(UserSessionPresenter outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            int action = msg.arg1;
            // A value of 0 or below, or above countdownMax, is reset to countdownMax instead of
            // being decremented, so the next sync comes countdownMax ticks later.
            if (owner.countdown <= 0 || owner.countdown > owner.countdownMax) {
                owner.countdown = owner.countdownMax;
            } else {
                owner.countdown--;
                if (owner.countdown == 0) {
                    if (action == 0) {
                        owner.syncUserDevice(true);
                    } else {
                        owner.syncUserDevice(false);
                    }
                }
            }

            Message msg1 = new Message();
            msg1.what = 2;
            msg1.arg1 = 1;

            owner.handler.sendMessageDelayed(msg1, 1000);
        }

    }
}
