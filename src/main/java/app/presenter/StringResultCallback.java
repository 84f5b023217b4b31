/*
 * Passes a request's result to the FenceController's view as a device id string, using toString.
 * On error it passes an empty string, so the view gets exactly one onDeviceId call either way.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class StringResultCallback extends TypedCallback.TypedCallbackAdapter  {

    public final FenceController owner;

    public StringResultCallback(FenceController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        owner.view.onDeviceId(obj.toString());
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.view.onDeviceId("");
    }
}
