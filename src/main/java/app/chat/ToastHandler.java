/*
 * Shows each message's text as a long toast, using the owner's context as it stands when the
 * message is handled.
 */
package app.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastHandler extends Handler {
    public final ToastPresenter owner;
    public ToastHandler(ToastPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String, which is what ToastPresenter.showToast puts there.
        String msgStr = (String) msg.obj;
        Toast.makeText(this.owner.context,msgStr, Toast.LENGTH_LONG).show();
    }
}
