/*
 * Forwards a parsed GPS-user-by-MAC response to the listener after confirming that its data map is
 * present. A null map, or an exception from the listener, turns into a DATA_ERROR carrying the
 * localized format-error message.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserByMacId;

import java.util.Map;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class GpsUserByMacCallback extends JsonCallback<AllGpsUserByMacId> {

    public final TypedCallback listener;
    /**
     * Serves only to look up the format-error string.
     */
    public final Context context;

    public GpsUserByMacCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllGpsUserByMacId response) {
        final AllGpsUserByMacId resp = (AllGpsUserByMacId) response;
        try {
            // An empty but non-null map passes the check and is still delivered as success.
            final Map<?, ?> data = resp.getData();
            // A missing payload fails here and is reported as a format error
            data.toString();
            final boolean debug = DebugLog.debugEnabled;

            listener.onSuccess(resp);
        } catch (final Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        // Transport errors reach the listener with their reason and message unchanged.
        listener.onError(reason, message);
    }
}
