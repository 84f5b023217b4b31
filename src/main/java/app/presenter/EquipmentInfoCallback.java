/*
 * Handles the equipment info reply for the order presenter. It does the same work as the access
 * callback: stores the data, then notifies the repository.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class EquipmentInfoCallback extends TypedCallbackAdapter<AllEquipmentAccessSaoeWare> {
    public final OrderPresenter owner;

    public EquipmentInfoCallback(OrderPresenter orderPresenter) {
        this.owner = orderPresenter;
    }

    @Override
    public void onSuccess(AllEquipmentAccessSaoeWare allEquipmentAccessSaoeWare) {
        AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare data = allEquipmentAccessSaoeWare.getData();
        // Null data is ignored, so the previous equipment stays in place.
        if(data == null)
            return;

        // The stored equipment is replaced before onEquipment runs.
        owner.equipment = data;
        owner.repository.onEquipment(data);
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {

        owner.showMessage(owner.appContext, errorMsg);
    }
}
