/*
 * Checks that a raw device list response has data, then leaves the success path to
 * AddressLookup.handleRawDevices; an exception from either step becomes DATA_ERROR.
 */
package app.net.callback;

import android.content.Context;

import app.common.DebugLog;
import app.http.request.JsonCallback;
import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import network.callback.TypedCallback;
import lib.util.AddressLookup;

/**
 * Handles the raw device list query result
 */
public final class RawDevicesCallback extends JsonCallback<AllDevicesRaw> {

	public final Context context;
	public final TypedCallback listener;

	public RawDevicesCallback(Context context, TypedCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onData(String tag, AllDevicesRaw typedObject) {
		AllDevicesRaw allDevicesRaw = (AllDevicesRaw) typedObject;
		try {
			// Throws when the response or its data is null, so the call goes to the format-error
			// report before any handling starts.
			allDevicesRaw.getData().toString();
			boolean debug = DebugLog.debugEnabled;
			// This class never calls onSuccess itself; what handleRawDevices does with the
			// listener decides what the caller receives.
			AddressLookup.handleRawDevices(context, allDevicesRaw, false, listener);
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
