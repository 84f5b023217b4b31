/*
 * Base for presenters that can show toasts from any thread by posting the text to a Handler.
 */
package app.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class ToastPresenter {
    public Context context;
    /**
     * Created along with the object, so the toasts run on the looper of the thread that builds the
     * presenter.
     */
    public Handler handler = new ToastHandler(this);

    public void showToast(Context context, String msg) {
        // The latest context wins: if two toasts are queued, both use the context from the later
        // call.
        this.context = context;
        Message msg2 = new Message();
        msg2.obj = msg;
        handler.sendMessage(msg2);
    }
}
