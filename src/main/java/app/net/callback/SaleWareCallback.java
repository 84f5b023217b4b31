/*
 * Passes a parsed sale-ware response straight to the listener and relays network errors unchanged.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllSaleWare;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class SaleWareCallback extends JsonCallback<AllSaleWare> {

    public final TypedCallback listener;
    public final Context context;

    public SaleWareCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * A null body is forwarded as null. Only an exception from the listener's onSuccess reaches
     * the catch, which then also sends that listener DATA_ERROR with the data-format message.
     */
    @Override
    public void onData(String result, AllSaleWare mData) {
        AllSaleWare mAllSaleWare = (AllSaleWare) mData;
        try {
            listener.onSuccess(mAllSaleWare);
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
