/*
 * Shows the set_sucess string when a settings request succeeds and the server's error text when it
 * fails, using SettingPresenter2's context; nothing else is updated.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class SettingResultCallback extends TypedCallback.TypedCallbackAdapter {

    public final SettingPresenter2 presenter;

    public SettingResultCallback(SettingPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        presenter.showMessage(presenter.context33, presenter.context33.getString(R.string.set_sucess));
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context33, msg);
    }
}
