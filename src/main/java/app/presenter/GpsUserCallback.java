/*
 * Handles the reply that looks up a GPS user by mac id: it passes the returned key/value map to
 * the holder's host, or shows the error message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserByMacId;

import java.util.Map;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class GpsUserCallback extends TypedCallbackAdapter<AllGpsUserByMacId> {
    public final ContextHolder owner;

    public GpsUserCallback(ContextHolder contextHolder) {
        this.owner = contextHolder;
    }

    @Override
    public void onSuccess(AllGpsUserByMacId allGpsUserByMacId) {
        Map<String, String> data = allGpsUserByMacId.getData();
        // The map goes to the host unchecked, so a reply without data delivers null.
        owner.host.onMap(data);
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        owner.showMessage(owner.context, errorMsg);
    }
}
