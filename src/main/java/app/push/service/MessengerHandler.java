/*
 * Handler bound to a given looper that receives the push service's replies and discards every
 * message.
 */
package app.push.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessengerHandler extends Handler {
    public MessengerHandler(PushManager pushManager, Looper looper) {
        super(looper);
    }

    public void handleMessage(Message message) {
    }
}
