/*
 * Forwards the parsed batch-extension result (AllSellBatchExtensionResult) unchanged to the
 * TypedCallback and relays network errors as they arrive. The Context is used only to load the
 * data-format error text.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllSellBatchExtensionResult;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class SellBatchCallback extends JsonCallback<AllSellBatchExtensionResult> {

    public final TypedCallback callback;
    public final Context context;

    public SellBatchCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onData(String uuid, AllSellBatchExtensionResult success) {
        AllSellBatchExtensionResult response = (AllSellBatchExtensionResult) success;
        try {
            callback.onSuccess(response);
        } catch (Exception e) {
            // Reached only when the listener's onSuccess throws, so it gets DATA_ERROR after it
            // has already received the result.
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        callback.onError(reason, msg);
    }
}
