/*
 * Gives a TypedCallback the response body as an untouched String from onSuccess or onData, and
 * forwards errors with their reason and text as received.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class TextCallback extends JsonCallback<String> {
    public final TypedCallback callback;
    /**
     * Needed only for the getString lookup of the data-format message in the two catch blocks.
     */
    public final Context context;

    public TextCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String body) {
        try {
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
            // A listener exception here triggers onError on that same listener with DATA_ERROR,
            // after the stack trace is printed.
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
