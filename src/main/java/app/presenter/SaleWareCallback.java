/*
 * Stores the sale-ware list fetched for RechargePresenter and can go straight on to a recharge;
 * errors are shown as a message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllSaleWare;
import network.callback.TypedCallback;

public class SaleWareCallback extends TypedCallback.TypedCallbackAdapter<AllSaleWare> {
    public final RechargePresenter owner;
    public final boolean autoPay;

    public SaleWareCallback(RechargePresenter owner, boolean autoPay) {
        super();
        this.owner = owner;
        this.autoPay = autoPay;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(AllSaleWare allSaleWare) {
        // Stored even when null, replacing any earlier list.
        this.owner.saleWare = allSaleWare.getData();
        // A recharge runs only with a non-null list, autoPay requested and a positive amount; for
        // example, amount 0 just stores the list.
        if((this.owner.saleWare != null) && (this.autoPay && this.owner.amount > 0)) {
            this.owner.recharge(this.owner.amount);
        }
    }
}
