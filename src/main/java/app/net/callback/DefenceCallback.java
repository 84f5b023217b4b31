/*
 * Forwards a parsed AllDefence reply to a TypedCallback and relays onError unchanged. Before the
 * success call, onData reads allDefence.getData().toString(); any exception there or in the
 * listener lands in the catch block, which prints it and reports DATA_ERROR with the localized
 * format message.
 */
package app.net.callback;

import android.content.Context;

import app.common.DebugLog;
import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import network.callback.TypedCallback;

public final class DefenceCallback extends JsonCallback<AllDefence> {

    public final TypedCallback listener;
    public final Context context;

    public DefenceCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, AllDefence data) {
        AllDefence allDefence = (AllDefence) data;
        try {
            // If getData() returns null, toString throws NullPointerException here, so the
            // listener gets the data error and never the success.
            String allDefenceString = allDefence.getData().toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            listener.onSuccess(allDefence);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        listener.onError(reason, msg);
    }
}
