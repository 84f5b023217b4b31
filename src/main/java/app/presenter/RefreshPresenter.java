/*
 * Holds the countdown state and the Handler that RefreshHandler ticks. startCountdown and
 * stopCountdown begin and cancel the loop by posting or removing what==2 messages.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.callbacks.ErrorCallback;

public class RefreshPresenter extends BasePresenter {

    public ErrorCallback view;

    public final Context context34;
    public int countdown = 10;

    public Handler handler = new RefreshHandler(this);

    public RefreshPresenter(Context context, ErrorCallback view) {
        this.context34 = context;
        this.context = context;
        this.view = view;
        // With countdown set to 1, the first tick after startCountdown decrements it to 0 and
        // refreshes immediately.
        countdown = 1;
    }

    /**
     * 关闭刷新导致的计时器
     */
    public void stopCountdown() {

        handler.removeMessages(2);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {

        // Pending ticks are removed first so that calling startCountdown twice does not run two
        // loops at once.
        handler.removeMessages(2);

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        handler.sendMessage(msg);
    }

}
