/*
 * Handles the server's reply to a batch extension for one equipment item. On success it starts a
 * delayed order-state check on the order presenter; on a balance error it starts a recharge for
 * the same item. Network errors are shown as a message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;
import com.calrolix.ffb.libhttpserverapi.entity.AllSellBatchExtensionResult;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class BatchExtensionCallback extends TypedCallbackAdapter<AllSellBatchExtensionResult> {
    public final OrderPresenter owner;
    /**
     * The item this extension was requested for, kept so a balance failure can start a recharge
     * for it.
     */
    public final AllEquipmentAccessSaoeWare.SpecificItem item;

    public BatchExtensionCallback(OrderPresenter orderPresenter, AllEquipmentAccessSaoeWare.SpecificItem curEquipment) {
        this.owner = orderPresenter;
        this.item = curEquipment;
    }

    @Override
    public void onSuccess(AllSellBatchExtensionResult allSellBatchExtensionResult) {
        AllSellBatchExtensionResult.SellBatchExtensionResult data = allSellBatchExtensionResult.getData();
        // A reply with no data is ignored and the presenter is not told.
        if(data == null)
            return;

        if(data.isSuccess()) {
            // The action name is set before delayResult is called with the returned order id.
            owner.orderAction = "GetExpendState";
            owner.delayResult(data.getOrderId());
        } else if(data.getErrMag().contains("NotBalance")) {
            owner.onItemRecharge(item);
        }
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        owner.showMessage(owner.appContext, errorMsg);
    }
}
