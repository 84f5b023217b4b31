/*
 * Turns a raw JSON reply into a DataAndPlaceOrder through AddressLookup.parseAltOrder and hands it
 * to the listener, and onData and onSuccess repeat the same steps. The reply must carry a boolean
 * success and, when that is true, an object under data. When success is false the listener hears
 * nothing.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import network.callback.TypedCallback;
import lib.util.AddressLookup;

import org.json.JSONObject;

public final class OrderJsonAltCallback extends JsonCallback<String> {

	public final TypedCallback listener;
	public final Context context;

	public OrderJsonAltCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, String response) {
		String responseText = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(responseText);
			if(jsonObject.getBoolean("success")){
				// For {"success":true,"data":{...}} the inner object is turned back into text for
				// the parser; a missing or non-object data key throws into the DATA_ERROR branch.
				String data = jsonObject.getJSONObject("data").toString();
				DataAndPlaceOrder allAddress = AddressLookup.parseAltOrder(data);
				listener.onSuccess(allAddress);
			}
		} catch (Exception e) {
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String tag, String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.getBoolean("success")){
				String data = jsonObject.getJSONObject("data").toString();
				DataAndPlaceOrder allAddress = AddressLookup.parseAltOrder(data);
				listener.onSuccess(allAddress);
			}
		} catch (Exception e) {
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		// The incoming reason is replaced by DATA_ERROR, while its message is kept.
		listener.onError(NetworkReasonEnums.DATA_ERROR, eMsg);
	}
}
