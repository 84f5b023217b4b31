/*
 * Receives the latest-app-version response and passes its first Version entry, with the context,
 * to AddressLookup.lookupVersion. Only afterwards is the full response forwarded to the listener.
 * Any failure on the way becomes DATA_ERROR with the localized format-error text: a null or empty
 * list, an entry of another type, or an exception from lookupVersion or the listener.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import support.helper.AddressLookup;

public final class LastAppVersionCallback extends JsonCallback<AllLastAppVersionData> {

    public final Context context;
    public final TypedCallback listener;

    public LastAppVersionCallback(final Context context, final TypedCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onData(final String url, final AllLastAppVersionData response) {
        final AllLastAppVersionData resp = (AllLastAppVersionData) response;

        try {
            // An empty version list fails here and is reported as a format error
            AddressLookup.lookupVersion(context, (AllLastAppVersionData.Version) resp.getData().get(0));

            listener.onSuccess(resp);
        } catch (final Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        // The incoming reason is replaced by DATA_ERROR; only the message is kept.
        listener.onError(NetworkReasonEnums.DATA_ERROR, message);
    }
}
