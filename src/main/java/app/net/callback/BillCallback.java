package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllBill;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

/**
 * Forwards the parsed bill list (AllBill) unchanged; an exception from the listener's onSuccess
 * turns into a DATA_ERROR call. The cast sits outside the try, so a wrong type
 * propagates to the caller. Only exceptions from callback.onSuccess become DATA_ERROR.
 */
public final class BillCallback extends JsonCallback<AllBill> {

    public final TypedCallback callback;
    public final Context context;

    public BillCallback(TypedCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onData(String uuid, AllBill success) {
        AllBill response = (AllBill) success;
        try {
            callback.onSuccess(response);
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
