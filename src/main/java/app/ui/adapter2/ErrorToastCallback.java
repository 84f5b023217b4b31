/*
 * Result callback for a defence update: success is ignored, and an error shows the server's
 * message as a long toast, using the adapter's context reached through the listener.
 */
package app.ui.adapter2;

import android.widget.Toast;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ErrorToastCallback extends TypedCallback.TypedCallbackAdapter {

    public final DefenceSettingListener listener;

    public ErrorToastCallback(DefenceSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(NetworkReasonEnums code, String msg) {
        Toast.makeText(DefenceAdapter.getContext(listener.adapter), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object value) {}
}
