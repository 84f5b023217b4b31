/*
 * Handles an account-change reply for AccountPresenter. On success it blanks the stored password
 * of the current user and tells the view. The repeat-password error goes to the view, and other
 * errors appear as a message.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.login.LoginHelper;
import network.callback.TypedCallback;

public class LoginCallback extends TypedCallback.TypedCallbackAdapter {
    public final AccountPresenter presenter;

    public LoginCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        User user = LoginHelper.getCurrentUser(presenter.context);
        if (user != null) {
            // The stored entry keeps its user name but gets an empty password.
            LoginHelper.changePassword(presenter.context, user.getUserName(), "");
        }
        presenter.view.onPathCleared();
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        // The match is by exact text against the localized repeatPassword string, so any other
        // wording falls through to showMessage.
        if (msg.equals(presenter.context.getString(R.string.repeatPassword))) {
            presenter.view.setPath(msg);
        } else {
            presenter.showMessage(presenter.context, msg);
        }
    }
};
