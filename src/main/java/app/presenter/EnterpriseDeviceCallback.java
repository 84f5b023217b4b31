/*
 * Completes the enterprise device lookup for UserSessionPresenter. Success ignores the response
 * and instead reads the first DeviceInfo from the given CrudDao, passing it to the presenter's
 * ValueCallback. Failure shows the error with the presenter's ctx.
 */
package app.presenter;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.db.crud.CrudDao;
import network.callback.TypedCallback;

public class EnterpriseDeviceCallback extends TypedCallback.TypedCallbackAdapter {
    public final UserSessionPresenter presenter;
    public final CrudDao client;

    public EnterpriseDeviceCallback(UserSessionPresenter presenter, CrudDao client) {
        this.presenter = presenter;
        this.client = client;
    }

    @Override
    public void onSuccess(Object data) {
        DeviceInfo deviceInfo = (DeviceInfo) client.findFirst(new DeviceInfo());
        // With no stored device, the callback is not called at all.
        if (deviceInfo == null) return;
        presenter.callback.onValue(deviceInfo);
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
    }
}
