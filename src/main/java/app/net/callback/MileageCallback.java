/*
 * Forwards a parsed mileage response to the listener after a null check on the response object
 * itself rather than on a nested data field. A null response or an exception from the listener's
 * onSuccess becomes DATA_ERROR with the localized format-error string. Transport errors pass
 * through with their original reason.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMileage;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class MileageCallback extends JsonCallback<AllMileage> {

    public final TypedCallback listener;
    /**
     * Needed only to resolve that error string.
     */
    public final Context context;

    public MileageCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllMileage response) {
        final AllMileage resp = (AllMileage) response;

        try {
            // A missing response fails here and is reported as a format error
            resp.toString();
            final boolean debug = DebugLog.debugEnabled;

            // Receives the whole response, not an extracted field.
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
