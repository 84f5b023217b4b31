/*
 * Hands a string response unchanged to the TypedCallback on both the onData and the onSuccess
 * path, and relays network errors as they arrive. When the listener's onSuccess throws, the same
 * listener gets DATA_ERROR with the localized data-format text, so it can see both calls for one
 * response.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class StringValueCallback extends JsonCallback<String> {

    public final TypedCallback callback;
    public final Context context;

    public StringValueCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onData(String uuid, String success) {
        // No conversion takes place here; null and empty strings reach the listener as they are.
        String response = (String) success;
        try {
            callback.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String uuid, String success) {
        try {
            // Mirrors onData, so whichever path delivers the result, the listener receives the
            // same raw string.
            callback.onSuccess(success);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        callback.onError(reason, msg);
    }
}
