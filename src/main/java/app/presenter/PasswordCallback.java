/*
 * Reports a password change to AccountPresenter's view. Unlike LoginCallback, it leaves the stored
 * user untouched on success.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class PasswordCallback extends TypedCallback.TypedCallbackAdapter {
    public final AccountPresenter presenter;

    public PasswordCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.onPathCleared();
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        // Only an error text equal to the localized repeatPassword string goes to setPath; every
        // other error is shown as a message.
        if (msg.equals(presenter.context.getString(R.string.repeatPassword))) {
            presenter.view.setPath(msg);
        } else {
            presenter.showMessage(presenter.context, msg);
        }
    }
};
