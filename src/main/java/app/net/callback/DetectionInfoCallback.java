/*
 * Probes the OBD section of parsed detection info, then delivers the info to a listener, reporting
 * DATA_ERROR when the probe or the listener fails; transport errors pass through.
 */
package app.net.callback;

import android.content.Context;

import app.common.DebugLog;
import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;
import network.callback.TypedCallback;

/**
 * Delivers detection info
 */
public final class DetectionInfoCallback extends JsonCallback<AllDetectionInfo> {

	public final TypedCallback listener;
	public final Context context;

	public DetectionInfoCallback(TypedCallback listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onData(String tag, AllDetectionInfo typedObject) {
		AllDetectionInfo allDetectionInfo = (AllDetectionInfo) typedObject;
		try {
			String results = "";
			// Calling toString on getObdSys() throws if the response or its OBD section is null,
			// which gives the caller a data-format error instead of a success with missing fields.
			results += allDetectionInfo.getObdSys().toString();
			boolean debug = DebugLog.debugEnabled;
			listener.onSuccess(allDetectionInfo);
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
