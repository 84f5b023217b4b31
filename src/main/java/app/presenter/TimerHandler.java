package app.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * Runs DevicePresenter's countdown one tick per second. Each tick counts down, refreshes the
 * device when the count reaches zero, and then schedules the next tick. Example: starting at 1,
 * the first tick reaches 0 and refreshes, the next resets the count to 10, and ten more ticks
 * reach 0 again, so refreshes come 11 seconds apart.
 */
public class TimerHandler extends Handler {
    public final DevicePresenter owner;

    public TimerHandler(DevicePresenter devicePresenter) {
        this.owner = devicePresenter;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages other than what 2 are ignored and do not reschedule.
        if (message.what == 2) {
            int arg1 = message.arg1;
            int countdown = owner.countdown;
            // A count outside 1..countdownMax, including 0 right after a refresh, is reset to
            // countdownMax instead of decremented.
            if (countdown > 0 && countdown <= owner.countdownMax) {
                int remaining = countdown - 1;
                owner.countdown = remaining;
                if (remaining == 0) {
                    // Only the first message, with arg1 0 from startCountdown, refreshes with
                    // force true; later ticks refresh with false.
                    if (arg1 == 0) {
                        owner.refreshDevice(true);
                    } else {
                        owner.refreshDevice(false);
                    }
                }
            } else {
                owner.countdown = owner.countdownMax;
            }

            Message ms = new Message();
            ms.what = 2;
            // Rescheduled ticks carry arg1 1, so they never force a refresh.
            ms.arg1 = 1;
            owner.timerHandler.sendMessageDelayed(ms, 1000);
        }
    }
}
