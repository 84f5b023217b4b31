/*
 * Checks that a parsed alarm-switch response is present and passes it to the listener; errors are
 * relayed unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllPushSmsTelAlarmSwitch;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class SmsAlarmSwitchCallback extends JsonCallback<AllPushSmsTelAlarmSwitch> {

    public final TypedCallback listener;
    public final Context context;

    public SmsAlarmSwitchCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * toString() is called so that a null body throws and becomes DATA_ERROR instead of a null
     * success. The error text comes from the libhttpclient resource class imported here, not the
     * libhttpserverapi one used by the other callbacks in this package.
     */
    @Override
    public void onData(String result, AllPushSmsTelAlarmSwitch mData) {
        AllPushSmsTelAlarmSwitch mAllPushSmsTelAlarmSwitch = (AllPushSmsTelAlarmSwitch) mData;
        try {
            mAllPushSmsTelAlarmSwitch.toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            listener.onSuccess(mAllPushSmsTelAlarmSwitch);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        listener.onError(reason, message);
    }
}
