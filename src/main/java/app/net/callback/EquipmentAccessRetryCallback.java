/*
 * Validates and forwards equipment-access responses with the same steps as the non-retry callback:
 * the data object must be non-null, then the full response goes to the listener's onSuccess.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class EquipmentAccessRetryCallback extends JsonCallback<AllEquipmentAccessSaoeWare> {

    public final TypedCallback listener;
    public final Context context;

    public EquipmentAccessRetryCallback(final TypedCallback listener, final Context context) {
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
            // Reached on a null data object and also when the listener's onSuccess throws, so a
            // listener can see onError after its onSuccess has started.
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String message) {
        // Transport errors keep their original reason, unlike the state and version callbacks,
        // which replace it with DATA_ERROR.
        listener.onError(reason, message);
    }
}
