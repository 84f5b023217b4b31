/*
 * Reports completion without a value: both onData and onSuccess give the TypedCallback null and
 * drop the received string. Network errors are forwarded unchanged. An exception thrown by the
 * listener's onSuccess is turned into DATA_ERROR, using the data-format text from the
 * libhttpclient resources.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class NullResultStringCallback extends JsonCallback<String> {

    public final TypedCallback callback;
    public final Context context;

    public NullResultStringCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onData(String uuid, String success) {
        // The cast value is unused; the listener gets null whatever body arrives.
        String response = (String) success;

        try {
            callback.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String uuid, String success) {
        try {
            // Mirrors onData, so whichever of the two paths delivers the result, the listener sees
            // null.
            callback.onSuccess(null);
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
