/*
 * Turns a setting-check reply into a flag for the presenter's certainCallback, or shows the error
 * text.
 */
package app.presenter;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ToggleCallback extends TypedCallback.TypedCallbackAdapter {
    public final SettingPresenter2 presenter;

    public ToggleCallback(SettingPresenter2 settingPresenter2) {
        this.presenter = settingPresenter2;
    }


    @Override
    public void onSuccess(Object result) {
        String res = result.toString();
        // Only the exact text 1 gives onFlag(false). Any other reply, including an empty one,
        // gives onFlag(true).
        if (!TextUtils.isEmpty(res) && res.equals("1")) {
            presenter.certainCallback.onFlag(false);
        } else {
            presenter.certainCallback.onFlag(true);
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context33, msg);
    }
}
