/*
 * After a password reset succeeds, tells the user to log in with the new password. It then stores
 * an empty password for the account through LoginHelper and ends the session through the
 * presenter's callback. Failures only show the error text.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.login.LoginHelper;
import network.callback.TypedCallback;

public class PwdResetCallback extends TypedCallback.TypedCallbackAdapter {
    public final SessionPresenter owner;
    public final String account;

    public PwdResetCallback(SessionPresenter owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onSuccess(Object obj) {
        SessionPresenter presenter = this.owner;
        Context context = presenter.context;
        presenter.showMessage(context, context.getString(R.string.com_please_use_new_pwd_login));
        // Runs before onSessionEnd, so the session ends only after the stored password has been
        // changed.
        LoginHelper.changePassword(owner.context, account, "");
        owner.callback.onSessionEnd();
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context, result);
    }
}
