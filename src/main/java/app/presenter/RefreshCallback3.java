/*
 * Turns SmsVerifier's request outcome into a boolean: success calls onVerifyResult(true) whatever
 * the response holds, and failure shows the message before calling onVerifyResult(false).
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class RefreshCallback3 extends TypedCallback.TypedCallbackAdapter {
    public final SmsVerifier presenter;

    public RefreshCallback3(SmsVerifier presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.onVerifyResult(true);
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
        presenter.onVerifyResult(false);
    }
}
