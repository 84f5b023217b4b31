/*
 * Parses a JSON envelope into a DataAndPlaceOrder and delivers it to a TypedCallback. When
 * "success" is true, the "data" object is serialized back to a string and given to
 * AddressLookup.parsePlaceOrder. onSuccess and onData run this same sequence on the body. Parse
 * exceptions and listener exceptions both become DATA_ERROR with a localized message.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;

import org.json.JSONObject;

import common.util.json.parse.lookup.AddressLookup;
import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class PlaceOrderCallback extends JsonCallback<String> {
    public final TypedCallback callback;
    public final Context context;

    public PlaceOrderCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String body) {
        try {
            JSONObject json = new JSONObject(body);
            // getBoolean and getJSONObject throw when "success" is missing or not a boolean, or
            // when "data" is absent or not an object, as in {"success":true,"data":[]}. Each of
            // these cases ends in the catch.
            if (json.getBoolean("success")) {
                JSONObject dataJson = json.getJSONObject("data");
                DataAndPlaceOrder placeOrder = AddressLookup.parsePlaceOrder(dataJson.toString());
                callback.onSuccess(placeOrder);
            }
        } catch (Exception e) {
            // Unlike the sibling callbacks, this one notifies the listener before printing the
            // stack trace, and it takes the message resource from the libhttpclient R class.
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onData(String url, String data) {
        final String body = (String) data;
        try {
            JSONObject json = new JSONObject(body);
            if (json.getBoolean("success")) {
                JSONObject dataJson = json.getJSONObject("data");
                DataAndPlaceOrder placeOrder = AddressLookup.parsePlaceOrder(dataJson.toString());
                callback.onSuccess(placeOrder);
            }
        } catch (Exception e) {
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums errorReason, String errorInfo) {
        // Every failure is passed on as a data error.
        callback.onError(NetworkReasonEnums.DATA_ERROR, errorInfo);
    }
}
