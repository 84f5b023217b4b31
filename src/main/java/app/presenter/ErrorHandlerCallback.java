/*
 * Callback for FenceController requests that signals readiness to the view on success. Unlike
 * ToastErrorCallback, it shows failures through the controller's own showMessage.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ErrorHandlerCallback extends TypedCallback.TypedCallbackAdapter {
    public final FenceController owner;

    public ErrorHandlerCallback(FenceController owner) {
        this.owner = owner;
    }

    /**
     * Errors are only shown. onDeviceReady is called on success alone.
     */
    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context, result);
    }

    @Override
    public void onSuccess(Object obj) {
        owner.view.onDeviceReady();
    }
}
