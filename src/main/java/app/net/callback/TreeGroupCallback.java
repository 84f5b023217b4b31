/*
 * Passes a parsed tree group result to the listener with no checks of its own, and forwards
 * transport errors unchanged.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;
import network.callback.TypedCallback;

/**
 * Delivers the tree group query result
 */
public final class TreeGroupCallback extends JsonCallback<AllTreeGroup> {

	public final TypedCallback listener;
	public final Context context;

	public TreeGroupCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, AllTreeGroup typedObject) {
		// A null result is forwarded as is, since nothing here dereferences it.
		AllTreeGroup allTreeGroup = (AllTreeGroup) typedObject;
		try {
			listener.onSuccess(allTreeGroup);
		} catch (Exception e) {
			e.printStackTrace();
			// Only an exception from listener.onSuccess lands here; it is reported as DATA_ERROR
			// with the format-error text from the stored context.
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		listener.onError(eNetReason, eMsg);
	}
}
