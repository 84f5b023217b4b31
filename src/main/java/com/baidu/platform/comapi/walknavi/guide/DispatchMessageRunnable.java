/*
 * Runnable that builds a message with what set to 1 and hands it to the guide's handler
 * synchronously on the calling thread, skipping delivery when the handler is null.
 */
package com.baidu.platform.comapi.walknavi.guide;

import android.os.Handler;
import android.os.Message;

public class DispatchMessageRunnable implements Runnable {
    public final WalkGuide guide;

    public DispatchMessageRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 1;
        Handler handler = this.guide.handler;
        if (handler != null) {
            handler.dispatchMessage(message);
        }
    }
}
