/*
 * Handler on the given looper. For any message it receives, it removes pending messages with what
 * 1 from the client's dismissHandler and then dismisses the client's dialog.
 */
package app.http.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {
    public final HttpClientManager client;

    public MessageHandler(HttpClientManager client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.client.dismissHandler.removeMessages(1);
        HttpClientManager.dismissDialog(this.client);
    }
}
