/*
 * After the device-binding request succeeds, reconciles the device store with the store that holds
 * one selected device. If the device store is empty, the view gets null data. Otherwise the
 * current selection is kept when its sim id still matches a device row, or replaced with the first
 * device, and the presenter's resetRetry runs. Errors are ignored.
 */
package app.presenter;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import network.callback.TypedCallback;

import java.util.List;

public class DeviceBindCallback extends TypedCallback.TypedCallbackAdapter {
    public final DevicePresenter2 owner;
    public final CrudDao deviceProxy;
    public final CrudDao simProxy;

    public DeviceBindCallback(DevicePresenter2 owner, CrudDao deviceProxy, CrudDao simProxy) {
        this.owner = owner;
        this.deviceProxy = deviceProxy;
        this.simProxy = simProxy;
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
    }

    @Override
    public void onSuccess(Object obj) {
        // The first row of this list is the fallback selection used below.
        List<DeviceInfo> list = ((BaseDao<DeviceInfo>) this.deviceProxy).queryByFields(new DeviceInfo(), null, null, null, null, "1");
        if (list.size() <= 0) {
            owner.view.onLoadData(null);
            return;
        }
        owner.view.onLoadError(null);
        DeviceInfo found = ((BaseDao<DeviceInfo>) this.simProxy).findFirst(new DeviceInfo());
        if (found != null) {
            String conditions = found.getSim_id();
            // Looks up the selected device's sim id by DeviceInfo.keyOnly. A miss means the
            // selection has no matching device row.
            DeviceInfo info = ((BaseDao<DeviceInfo>) this.deviceProxy).queryFirstByFields(new DeviceInfo(),
                    new String[]{DeviceInfo.keyOnly},
                    new String[]{conditions}, null, null, null);

            // When no device row matches, the selection store is cleared and refilled with the
            // first device row.
            if (info != null) {
                owner.resetRetry();
            } else {
                ((BaseDao<DeviceInfo>) this.simProxy).deleteAll();
                ((BaseDao<DeviceInfo>) this.simProxy).insert(list.get(0));
            }
        } else {
            ((BaseDao<DeviceInfo>) this.simProxy).deleteAll();
            ((BaseDao<DeviceInfo>) this.simProxy).insert(list.get(0));
        }
        // Runs on every path that has at least one device row.
        owner.resetRetry();
    }
}
