/*
 * Acknowledges a reply without its content: both onData and onSuccess(tag, id) discard the string
 * and report success with null, and onError forwards reason and message as received.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public final class NullStringCallback extends JsonCallback<String>{

    public final TypedCallback listener;
    public final Context context;

    public NullStringCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, String data) {
        String result = (String) data;
        try {
            listener.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
            // If the listener's onSuccess throws, the trace is printed and the listener is then
            // sent DATA_ERROR with the localized format-error text, the only place context is
            // used.
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String tag, String id) {
        try {
            listener.onSuccess(null);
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
