/*
 * Receives a parsed all-devices response and, once its data is known to be present, hands it with
 * the caller's listener to AddressLookup; any failure before that goes back to the listener as an
 * error.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import util.address.AddressLookup;

public final class DevicesRawCallback extends JsonCallback<AllDevicesRaw> {

    public final Context context;
    public final TypedCallback listener;

    public DevicesRawCallback(Context context, TypedCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * getData() is dereferenced first so that a null body or null data throws into the catch and
     * reaches the listener as DATA_ERROR before the lookup starts. On success this method never
     * calls onSuccess itself; it passes the listener on.
     */
    @Override
    public void onData(String result, AllDevicesRaw data) {
        AllDevicesRaw devicesRaw = (AllDevicesRaw) data;
        try {
            devicesRaw.getData().toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            AddressLookup.lookup(context, devicesRaw, true, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR,context.getString(R.string.str_data_format_error));
        }

    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        listener.onError(reason, message);
    }
}
