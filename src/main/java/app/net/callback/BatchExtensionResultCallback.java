/*
 * Adapts a JsonCallback that delivers an already-parsed AllSellBatchExtensionResult to a
 * TypedCallback listener. onData passes the object straight on, and onError relays the reason and
 * text unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllSellBatchExtensionResult;

import app.http.request.JsonCallback;
import network.callback.TypedCallback;

public final class BatchExtensionResultCallback extends JsonCallback<AllSellBatchExtensionResult> {
    /**
     * The only destination for output: it receives either the result or the failure.
     */
    public final TypedCallback callback;
    public final Context context;

    public BatchExtensionResultCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onData(String url, AllSellBatchExtensionResult data) {
        final AllSellBatchExtensionResult result = (AllSellBatchExtensionResult) data;
        // The try also wraps the listener's own onSuccess, so an exception thrown there is caught
        // and reported back to that same listener as DATA_ERROR.
        try {
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums errorReason, String errorInfo) {
        callback.onError(errorReason, errorInfo);
    }
}
