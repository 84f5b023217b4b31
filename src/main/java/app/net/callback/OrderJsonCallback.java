/*
 * Parses a JSON reply string, checks its success flag, and when it is true feeds the data object
 * to AddressLookup.parseOrder, passing the resulting DataAndPlaceOrder to the listener. Both
 * onData and onSuccess follow this path. A false flag ends silently, while bad JSON or a parser
 * exception becomes DATA_ERROR with a localized format message.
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

public final class OrderJsonCallback extends JsonCallback<String> {

	public final TypedCallback listener;
	public final Context context;

	public OrderJsonCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, String response) {
		String responseText = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(responseText);
			// getBoolean throws when success is absent, so a reply without it is reported as a
			// data error rather than ignored.
			if(jsonObject.getBoolean("success")){
				String data = jsonObject.getJSONObject("data").toString();
				DataAndPlaceOrder allAddress = AddressLookup.parseOrder(data);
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
				DataAndPlaceOrder allAddress = AddressLookup.parseOrder(data);
				listener.onSuccess(allAddress);
			}
		} catch (Exception e) {
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		// Every transport failure is reported as DATA_ERROR; only the message survives.
		listener.onError(NetworkReasonEnums.DATA_ERROR, eMsg);
	}
}
