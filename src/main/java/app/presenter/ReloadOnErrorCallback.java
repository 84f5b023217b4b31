/*
 * Callback for a SettingPresenter request: an error is shown as a message, and success calls the
 * view's onSwitchSaved and ignores the result object.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class ReloadOnErrorCallback extends TypedCallback.TypedCallbackAdapter<Object> {
    public final SettingPresenter owner;

    public ReloadOnErrorCallback(SettingPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(Object result) {
        this.owner.view.onSwitchSaved();
    }
}
