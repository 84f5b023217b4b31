/*
 * Receives the parsed device-list response from a JsonCallback request and, once its data payload
 * is present, passes the response, the listener and the context to AddressLookup.lookupAddresses
 * rather than to the listener itself. Any exception raised while checking or handing off the
 * payload becomes a DATA_ERROR with the localized format-error text. Transport errors pass through
 * unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import support.helper.AddressLookup;

public final class DevicesCallback extends JsonCallback<AllDevicesRaw> {

    public final Context context;
    public final TypedCallback listener;

    /**
     * Takes the context first and the listener second, the reverse of most other callbacks in this
     * package.
     */
    public DevicesCallback(final Context context, final TypedCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onData(final String url, final AllDevicesRaw response) {
        final AllDevicesRaw resp = (AllDevicesRaw) response;

        try {
            // A missing payload fails here and is reported as a format error
            resp.getData().toString();
            final boolean debug = DebugLog.debugEnabled;

            AddressLookup.lookupAddresses(context, resp, true, listener);
        } catch (final Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        listener.onError(reason, message);
    }
}
