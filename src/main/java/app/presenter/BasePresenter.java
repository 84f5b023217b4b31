/*
 * Base for presenters: showMessage stores the context and posts the text as a Message object to a
 * ToastHandler that is given this presenter at construction.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class BasePresenter {
    public Context context;
    public Handler messageHandler;

    public BasePresenter() {
        super();
        this.messageHandler = new ToastHandler(this);
    }

    public void showMessage(Context context, String text) {
        // Set before sending, so the handler, which holds this presenter, can reach the context
        // when it processes the message.
        this.context = context;
        Message message = new Message();
        message.obj = text;
        this.messageHandler.sendMessage(message);
    }
}
