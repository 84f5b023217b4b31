/*
 * Reads a JSON envelope whose "success" flag gates a boolean taken from the first element of its
 * "data" array, then passes that boolean to a TypedCallback. onSuccess and onData run the same
 * parsing on the body, and onError relays the reason and text unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class BooleanResultCallback extends JsonCallback<String> {
    public final TypedCallback callback;
    public final Context context;

    public BooleanResultCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // getBoolean throws when "success" is missing or not a boolean, which lands in the
            // catch and is reported as DATA_ERROR.
            if (json.getBoolean("success")) {
                boolean result = false;
                JSONArray array = json.getJSONArray("data");
                // Only element 0 is read, and an empty array keeps the default:
                // {"success":true,"data":[]} yields false, while
                // {"success":true,"data":[{"Result":true}]} yields true.
                if (array.length() > 0) {
                    JSONObject data = array.getJSONObject(0);
                    result = data.getBoolean("Result");
                }
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onData(String url, String data) {
        final String body = (String) data;
        try {
            JSONObject json = new JSONObject(body);
            if (json.getBoolean("success")) {
                boolean result = false;
                JSONArray array = json.getJSONArray("data");
                if (array.length() > 0) {
                    JSONObject data2 = array.getJSONObject(0);
                    result = data2.getBoolean("Result");
                }
                callback.onSuccess(result);
            }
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
