/*
 * Once-a-second tick handler for ScheduledStatusPresenter: it counts retryCount down, calls
 * fetchServerDate when the count reaches zero, and posts its next tick.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

public class CountdownHandler2 extends Handler {
    public final ScheduledStatusPresenter presenter;

    public CountdownHandler2(ScheduledStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2) return;
        int arg1 = msg.arg1;

        // A count outside 1..pollInterval, such as 0 right after firing, is reset rather than
        // decremented; with pollInterval 10, the fetch fires on the tenth tick after a reset.
        if (presenter.retryCount > 0 && presenter.retryCount <= presenter.pollInterval) {
            presenter.retryCount--;
            if (presenter.retryCount == 0) {
                // Only a message with arg1 0 can pass true, and every tick posted below carries 1.
                if (arg1 == 0) {
                    presenter.fetchServerDate(true);
                } else {
                    presenter.fetchServerDate(false);
                }
            }
        } else {
            presenter.retryCount = presenter.pollInterval;
        }
        Message msg1 = new Message();
        msg1.what = 2;
        msg1.arg1 = 1;
        // Reposting with what 2 through presenter.handler keeps the loop running every 1000 ms
        // until those messages are removed.
        presenter.handler.sendMessageDelayed(msg1, 1000L);
    }
}
