package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBill;
import network.callback.TypedCallback;

/**
 * Forwards the parsed bill list; an exception from the listener's onSuccess turns into a
 * DATA_ERROR call.
 */
public final class BillCallback extends JsonCallback {

	public final TypedCallback listener;
	public final Context context;

	public BillCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, Object typedObject) {
		AllBill allBill = (AllBill) typedObject;
		try {
			listener.onSuccess(allBill);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		listener.onError(eNetReason, eMsg);
	}
}
