/*
 * Delivers a parsed offline-statistics response to the listener unchanged, performing no null or
 * content check of its own.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllOfflineStatisticsMsg;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class OfflineStatisticsCallback extends JsonCallback<AllOfflineStatisticsMsg> {

    public final TypedCallback listener;
    public final Context context;

    public OfflineStatisticsCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllOfflineStatisticsMsg response) {
        final AllOfflineStatisticsMsg resp = (AllOfflineStatisticsMsg) response;
        try {
            listener.onSuccess(resp);
        } catch (final Exception e) {
            e.printStackTrace();
            // Reached only when the listener's onSuccess throws. The same listener then receives
            // DATA_ERROR with the format-error string resolved through the context.
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        // Transport failures keep their original reason and message.
        listener.onError(reason, message);
    }
}
