/*
 * Passes a parsed trip response to the listener after a presence check and relays errors
 * unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class TripCallback extends JsonCallback<AllTrip> {

    public final TypedCallback listener;
    public final Context context;

    public TripCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The toString() call makes a null body throw, so the listener gets DATA_ERROR rather than
     * onSuccess(null). An exception from the listener's onSuccess takes the same path, so the
     * listener may see both.
     */
    @Override
    public void onData(String result, AllTrip data) {
        AllTrip mAllTrip = (AllTrip) data;
        try {
            mAllTrip.toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            listener.onSuccess(mAllTrip);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR,context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        listener.onError(reason,message);
    }
}
