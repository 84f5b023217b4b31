package remote.api.device.command.request;

import android.content.Context;

import network.callback.TypedCallback;

/**
 * Device name changes and command results of the device detail screens.
 */
public class AddressLookup {

    public static void queryCmdResult(Context context, boolean showLoading, String macId, String cmdNo, TypedCallback callback) {
        api.service.AddressLookup.fetchCmdResult(context, showLoading, macId, cmdNo, callback);
    }

    public static void setDeviceField(Context context, String simId, String fieldName, String value, TypedCallback callback) {
        app.api.AddressLookup.updateDeviceInfo(context, simId, fieldName, value, callback);
    }
}
