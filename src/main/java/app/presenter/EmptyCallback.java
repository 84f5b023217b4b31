/*
 * Callback that does nothing on success or on error. DevicePresenter2 uses it for the follow-up
 * ZYLPARAM command, whose reply is discarded.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class EmptyCallback extends TypedCallback.TypedCallbackAdapter {
    public EmptyCallback(DevicePresenter2 presenter) {

    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
