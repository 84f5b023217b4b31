/*
 * Checks that a parsed equipment-access response carries its data object, then forwards the whole
 * response to the listener's onSuccess. A null data object, or any exception thrown inside the
 * listener's onSuccess, is caught and reported through onError as DATA_ERROR. That error carries
 * the localized format-error string taken from the context. Transport-level errors are passed on
 * with their original reason and message.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class EquipmentAccessCallback extends JsonCallback<AllEquipmentAccessSaoeWare> {

    public final TypedCallback listener;
    /**
     * Used only to resolve the error string when the payload check or the listener call fails.
     */
    public final Context context;

    public EquipmentAccessCallback(final TypedCallback listener, final Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(final String url, final AllEquipmentAccessSaoeWare response) {
        final AllEquipmentAccessSaoeWare resp = (AllEquipmentAccessSaoeWare) response;

        try {
            final AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare data = resp.getData();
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
        listener.onError(reason, message);
    }
}
