/*
 * Forwards a parsed stay-time response to the listener without validation, so a null or empty
 * payload still reaches onSuccess.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllStayForATimeMsg;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class StayTimeCallback extends JsonCallback<AllStayForATimeMsg> {

    public final TypedCallback listener;
    public final Context context;

    public StayTimeCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllStayForATimeMsg response) {
        final AllStayForATimeMsg resp = (AllStayForATimeMsg) response;
        try {
            listener.onSuccess(resp);
        } catch (final Exception e) {
            e.printStackTrace();
            // Only an exception from the listener's own onSuccess leads here, so the listener can
            // see onError after onSuccess has begun. The reason is DATA_ERROR, and the text comes
            // from the context's string resources.
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        listener.onError(reason, message);
    }
}
