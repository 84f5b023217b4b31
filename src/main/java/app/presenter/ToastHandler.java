/*
 * Shows the String in each message's obj as a long toast with the owning presenter's context, on
 * the thread whose Looper the handler uses.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class ToastHandler extends Handler {
    public final BasePresenter owner;

    public ToastHandler(BasePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj must be a String or null; any other type throws ClassCastException.
        String message = (String) msg.obj;
        Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
    }
}
