/*
 * Takes a raw JSON string, reads success and, when it is true, extracts data.state and passes that
 * string alone to the listener. The same parsing runs from both onData and onSuccess, so whichever
 * entry point the base JsonCallback uses yields the same result. Every failure, including parse
 * errors and upstream transport errors, reaches the listener as DATA_ERROR.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import org.json.JSONObject;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class JsonStateCallback extends JsonCallback<String> {

    public final TypedCallback listener;
    public final Context context;

    public JsonStateCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final String response) {
        final String json = (String) response;

        try {
            final JSONObject obj = new JSONObject(json);
            // For {"success":true,"data":{"state":"online"}} the listener gets "online". With
            // success false, neither listener method is called. A missing success key throws and
            // is reported as a format error.
            if (obj.getBoolean("success")) {
                final JSONObject data = obj.getJSONObject("data");
                final String state = data.getString("state");

                listener.onSuccess(state);
            }
        } catch (final Exception e) {
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(final String url, final String json) {
        try {
            final JSONObject obj = new JSONObject(json);
            if (obj.getBoolean("success")) {
                final JSONObject data = obj.getJSONObject("data");
                final String state = data.getString("state");

                listener.onSuccess(state);
            }
        } catch (final Exception e) {
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        listener.onError(NetworkReasonEnums.DATA_ERROR, message);
    }
}
