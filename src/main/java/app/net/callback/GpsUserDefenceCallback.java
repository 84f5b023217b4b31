/*
 * Hands a parsed GPS-user-defence response straight to the listener with no content check, so a
 * response whose payload is null or empty is still reported as success.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class GpsUserDefenceCallback extends JsonCallback<AllGpsUserDefence> {

    public final TypedCallback listener;
    public final Context context;

    public GpsUserDefenceCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllGpsUserDefence response) {
        final AllGpsUserDefence resp = (AllGpsUserDefence) response;
        try {
            listener.onSuccess(resp);
        } catch (final Exception e) {
            e.printStackTrace();
            // Only an exception thrown by the listener's onSuccess lands here. The listener is
            // then notified a second time, as DATA_ERROR with the localized format-error string.
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        listener.onError(reason, message);
    }
}
