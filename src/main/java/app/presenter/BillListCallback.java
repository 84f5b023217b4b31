/*
 * Receives the GetBill reply for BillLoader: success casts the response to AllBill and passes its
 * data list to the loader's BillCallback, and failure shows the error text using the loader's ctx.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllBill;

import java.util.List;

import network.callback.TypedCallback;

public class BillListCallback extends TypedCallback.TypedCallbackAdapter {
    public final BillLoader presenter;

    public BillListCallback(BillLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        // A response of any other type throws ClassCastException here.
        List<AllBill.Bill> bills = ((AllBill) response).getData();
        presenter.callback.onBills(bills);
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
    }
}
