/*
 * Relays the response body as a plain String to a TypedCallback, and relays failures with their
 * original reason. The two delivery paths, onSuccess and onData, behave the same.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class RawStringCallback extends JsonCallback<String> {
    public final TypedCallback callback;
    /**
     * Used only to resolve str_data_format_error when the listener's onSuccess throws.
     */
    public final Context context;

    public RawStringCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String body) {
        try {
            callback.onSuccess(body);
        } catch (Exception e) {
            // The stack trace is printed before the listener is notified, so the log shows the
            // listener's own failure ahead of anything its onError does.
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onData(String url, String data) {
        final String body = (String) data;
        try {
            callback.onSuccess(body);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums errorReason, String errorInfo) {
        callback.onError(errorReason, errorInfo);
    }
}
