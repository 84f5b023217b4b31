/*
 * Forwards parsed command results to a typed listener, and turns a null result or a listener
 * exception into a DATA_ERROR report; transport errors keep their own reason.
 */
package app.net.callback;

import app.common.DebugLog;
import app.http.request.HttpClientManager;
import app.http.request.JsonCallback;
import com.calrolix.ffb.libcomentity.BReqDataHttpResult;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllCmdResults;
import network.callback.TypedCallback;

/**
 * Delivers command results
 */
public final class CmdResultsCallback extends JsonCallback<AllCmdResults> {

	public final TypedCallback listener;

	public CmdResultsCallback(TypedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onData(String tag, AllCmdResults typedObject) {
		// Held by its base type BReqDataHttpResult, which is also what the listener receives.
		BReqDataHttpResult allCmdResults = (AllCmdResults) typedObject;
		try {
			// A null result throws here, and the listener then hears of a data error.
			allCmdResults.toString();
			boolean debug = DebugLog.debugEnabled;
			listener.onSuccess(allCmdResults);
		} catch (Exception e) {
			e.printStackTrace();
			// No context is stored here, so the error text is fetched through the
			// HttpClientManager singleton's context.
			listener.onError(NetworkReasonEnums.DATA_ERROR, HttpClientManager.getInstance().context.getString(R.string.str_data_format_error));
		}
	}

	@Override
	public void onError(NetworkReasonEnums eNetReason, String eMsg) {
		listener.onError(eNetReason, eMsg);
	}
}
