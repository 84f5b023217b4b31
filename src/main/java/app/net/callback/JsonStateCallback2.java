/*
 * Reads a JSON reply shaped as success plus a data array and hands the listener the State string
 * of the first data element. onData and onSuccess(tag, id) run the same parse on their string
 * argument. Any JSON error, or an exception from the listener, becomes DATA_ERROR with the
 * localized format message, and onError also rewrites every incoming reason to DATA_ERROR.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonStateCallback2 extends JsonCallback<String> {

    public final TypedCallback listener;
    public final Context context;

    public JsonStateCallback2(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, String data) {
        String jsonData = (String) data;
        try {
            JSONObject obj = new JSONObject(jsonData);
            // A missing success key, or a value org.json cannot read as a boolean, throws and goes
            // to the catch block.
            boolean success = obj.getBoolean("success");
            if (success) {
                JSONArray dataArr = obj.getJSONArray("data");
                // When success is false or data is empty the listener hears nothing at all.
                // Example: {"success":true,"data":[{"State":"A"},{"State":"B"}]} yields
                // onSuccess("A"), and a first element without State throws.
                if (dataArr.length() > 0) {
                    JSONObject one = dataArr.getJSONObject(0);
                    String State = one.getString("State");
                    listener.onSuccess(State);
                }
            }
        } catch (Exception e) {
            NetworkReasonEnums reason = NetworkReasonEnums.DATA_ERROR;
            String msg = context.getString(R.string.str_data_format_error);
            listener.onError(NetworkReasonEnums.DATA_ERROR, msg);
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String id) {
        // Same steps as onData, applied to the string passed in id.
        try {
            JSONObject obj = new JSONObject(id);
            boolean success = obj.getBoolean("success");
            if (success) {
                JSONArray dataArr = obj.getJSONArray("data");
                if (dataArr.length() > 0) {
                    JSONObject one = dataArr.getJSONObject(0);
                    String State = one.getString("State");
                    listener.onSuccess(State);
                }
            }
        } catch (Exception e) {
            NetworkReasonEnums reason = NetworkReasonEnums.DATA_ERROR;
            String msg = context.getString(R.string.str_data_format_error);
            listener.onError(NetworkReasonEnums.DATA_ERROR, msg);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        // The incoming reason is dropped and replaced by DATA_ERROR; only msg is kept.
        listener.onError(NetworkReasonEnums.DATA_ERROR, msg);
    }
}
