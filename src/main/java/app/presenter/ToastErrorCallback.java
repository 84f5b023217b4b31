/*
 * Callback for FenceController requests. Success calls the view's onDeviceReady, and failure shows
 * the error text in a long Toast instead of using the controller's showMessage.
 */
package app.presenter;

import android.widget.Toast;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ToastErrorCallback extends TypedCallback.TypedCallbackAdapter {

    public final FenceController owner;

    public ToastErrorCallback(FenceController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        Toast.makeText(owner.context, result, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object obj) {
        owner.view.onDeviceReady();
    }
}
