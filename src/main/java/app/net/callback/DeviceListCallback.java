/*
 * Receives the raw device list (AllDevicesRaw) and hands it to AddressLookup.buildDeviceInfo with
 * fromCache false, which then reports to the listener. Network errors pass straight through to
 * onError; an exception thrown while starting that step becomes DATA_ERROR.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import lookup.AddressLookup;

public final class DeviceListCallback extends JsonCallback<AllDevicesRaw> {

    public final TypedCallback callback;
    public final Context context;

    public DeviceListCallback(Context context, TypedCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onData(String uuid, AllDevicesRaw success) {
        AllDevicesRaw result = (AllDevicesRaw) success;
        try {
            // The toString call throws when getData() is null, so a response without data ends as
            // DATA_ERROR before any device building starts.
            result.getData().toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            AddressLookup.buildDeviceInfo(context, result, false, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        callback.onError(reason, msg);
    }
}
