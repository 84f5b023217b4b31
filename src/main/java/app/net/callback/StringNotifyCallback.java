/*
 * Delivers a reply string to a TypedCallback without parsing. onData and onSuccess(tag, id)
 * forward their argument unchanged as a success, and onError relays the given reason and message.
 * The catch blocks trap only exceptions from the listener's onSuccess and turn them into
 * DATA_ERROR with the localized data-format text after printing the trace.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import network.callback.TypedCallback;

public final class StringNotifyCallback extends JsonCallback<String>{

    public final TypedCallback listener;
    public final Context context;

    public StringNotifyCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, String data) {
        String result = (String) data;
        try {
            listener.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    /**
     * Identical to onData except that the forwarded string comes in id.
     */
    @Override
    public void onSuccess(String tag, String id) {
        try {
            listener.onSuccess(id);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        listener.onError(reason, msg);
    }
}
