/*
 * Passes the raw response text to the TypedCallback without parsing, for callers that handle the
 * body themselves. onData and onSuccess behave alike, and errors are forwarded unchanged.
 */
package app.login;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class RawResponseCallback extends JsonCallback<String> {
    
    public final TypedCallback listener;
    /**
     * Used only to resolve the localized format-error message.
     */
    public final Context context;

    public RawResponseCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, String response) {
        String result = (String) response;
        // The try guards only the listener's own onSuccess. If that call throws, the listener then
        // also receives a DATA_ERROR.
        try {
            listener.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR,context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        try {
            listener.onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR,context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String describe) {
        listener.onError(reason, describe);
    }
}
