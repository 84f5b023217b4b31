/*
 * Callback for placing a recharge order: errors are shown through the RechargePresenter, and a
 * successfully placed order is handed to the presenter's payOrder.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import network.callback.TypedCallback;

public class OrderCallback extends TypedCallback.TypedCallbackAdapter<DataAndPlaceOrder> {
    public final RechargePresenter owner;

    public OrderCallback(RechargePresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(DataAndPlaceOrder order) {
        this.owner.payOrder(order);
    }
}
