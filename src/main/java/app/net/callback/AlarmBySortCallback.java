/*
 * Relays a parsed alarm-by-sort response to a typed listener, and passes transport errors through
 * with their original reason and message.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import network.callback.TypedCallback;

public final class AlarmBySortCallback extends JsonCallback<AllAlarmBySortId> {

	public final TypedCallback listener;
	public final Context context;

	public AlarmBySortCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, AllAlarmBySortId typedObject) {
		AllAlarmBySortId alarmBySortId = (AllAlarmBySortId) typedObject;
		try {
			listener.onSuccess(alarmBySortId);
		} catch (Exception e) {
			e.printStackTrace();
			// Reached when the listener's own onSuccess throws, so the listener may get onError
			// after it has partly handled the data; the message is localized through the stored
			// context.
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		listener.onError(eNetReason, eMsg);
	}
}
