/*
 * Discards both success and error. clearAllAlarms uses it, so that request reports nothing to the
 * view.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class EmptyCallback2 extends TypedCallback.TypedCallbackAdapter {
    public EmptyCallback2(AlarmPresenter alarmPresenter) {
    }

    @Override
    public void onSuccess(Object entity) {
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
    }
}
