/*
 * Passes a parsed multimedia-record response to the listener without checking its contents, so
 * even a null response is delivered as success. The try block guards only the listener call: if
 * its onSuccess throws, the listener is then told DATA_ERROR with the localized format-error text.
 * Transport errors are forwarded with their original reason and message.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class MultimediaRecordCallback extends JsonCallback<AllMultimediaRecord> {

    public final TypedCallback listener;
    public final Context context;

    public MultimediaRecordCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllMultimediaRecord response) {
        final AllMultimediaRecord resp = (AllMultimediaRecord) response;
        try {
            listener.onSuccess(resp);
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
