/*
 * Relays a parsed AllAccMileFromAccount reply to a TypedCallback. onData hands the object on as a
 * success, and onError passes the reason and message through unchanged. The try block only guards
 * the listener's own onSuccess: if that throws, the trace is printed and the same listener then
 * gets DATA_ERROR with the localized data-format message.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;
import network.callback.TypedCallback;

public final class AccMileAccountCallback extends JsonCallback<AllAccMileFromAccount> {

    public final TypedCallback listener;
    /**
     * Read only to fetch that localized message when the listener's onSuccess fails.
     */
    public final Context context;

    public AccMileAccountCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, AllAccMileFromAccount data) {
        AllAccMileFromAccount allAccMileFromAccount = (AllAccMileFromAccount) data;
        try {
            listener.onSuccess(allAccMileFromAccount);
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
