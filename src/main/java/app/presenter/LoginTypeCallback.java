/*
 * Takes the user returned by the login-type request, writes its login type into the global
 * AppConfig.edition, then hands the user to the view. DevicePresenter2 compares that edition with
 * "ENTERPRISE" to choose its path. Errors are only shown.
 */
package app.presenter;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.util.AppConfig;
import network.callback.TypedCallback;

public class LoginTypeCallback extends TypedCallback.TypedCallbackAdapter {
    public final LoginPresenter owner;

    public LoginTypeCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        User user = (User) obj;

        AppConfig.edition = user.getLoginType();
        owner.view.onUser(user);
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context, result);
    }
}
