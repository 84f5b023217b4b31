/*
 * On a successful device-info request, reads the first device from the given store and hands it to
 * the presenter's view. Nothing is reported when the store is empty. Errors are shown through the
 * presenter.
 */
package app.presenter;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import network.callback.TypedCallback;

public class DeviceInfoCallback extends TypedCallback.TypedCallbackAdapter {
    public final DevicePresenter2 owner;
    public final CrudDao deviceProxy;

    public DeviceInfoCallback(DevicePresenter2 owner, CrudDao deviceProxy) {
        this.owner = owner;
        this.deviceProxy = deviceProxy;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response object is not read; the data comes from the store.
        DeviceInfo first = ((BaseDao<DeviceInfo>) this.deviceProxy).findFirst(new DeviceInfo());
        if (first == null) {
            return;
        }
        owner.view.onLoadData(first);
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context24, result);
    }
}
