/*
 * Handles a successful password reset by queuing a notice on the verify presenter's message
 * handler and logging the user out; errors are shown as a message.
 */
package app.presenter;

import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class ResetPasswordCallback extends TypedCallbackAdapter<String> {
    public final AccountVerifyPresenter owner;

    public ResetPasswordCallback(AccountVerifyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        String text = owner.appContext.getString(R.string.reg_pwdisno);
        // The inherited context is set to the app context before the message is queued.
        owner.context = owner.appContext;
        Message message = new Message();
        // Only obj is filled; what keeps Message's default of 0.
        message.obj = text;
        owner.messageHandler.sendMessage(message);
        // The logout runs right after the notice is queued, without waiting for it to be handled.
        owner.listener.onLogout();
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        owner.showMessage(owner.appContext, errorMsg);
    }
}
