/*
 * Hands a response body to a TypedCallback as an unparsed String from both onSuccess and onData,
 * and relays onError's reason and text unchanged. No JSON is read here, so the body reaches the
 * listener exactly as received.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class ForwardingStringCallback extends JsonCallback<String> {
    public final TypedCallback callback;
    public final Context context;

    public ForwardingStringCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String body) {
        try {
            // The listener call sits inside the try, so an exception it throws is caught here and
            // that same listener then also receives onError with DATA_ERROR.
            callback.onSuccess(body);
        } catch (Exception e) {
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
