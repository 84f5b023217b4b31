/*
 * Hands a parsed balance response straight to the listener, so failures from the network and
 * failures from the listener both end up in its onError.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import network.callback.TypedCallback;

public final class BalanceCallback extends JsonCallback<AllBalance> {

	public final TypedCallback listener;
	public final Context context;

	public BalanceCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, AllBalance typedObject) {
		AllBalance allBalance = (AllBalance) typedObject;
		try {
			listener.onSuccess(allBalance);
		} catch (Exception e) {
			e.printStackTrace();
			// A throw inside listener.onSuccess is turned into DATA_ERROR with the format-error
			// string instead of escaping onData.
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		listener.onError(eNetReason, eMsg);
	}
}
