/*
 * Result callback for deleting a device: a failure shows its message through the owning
 * DeviceStatusPresenter, and success reports the deleted device id to the owner's view through
 * onText.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class DeleteDeviceCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final DeviceStatusPresenter owner;
    public final String deviceId;

    public DeleteDeviceCallback(DeviceStatusPresenter owner, String deviceId) {
        super();
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(String result) {
        // The id captured at construction is reported, not the server's result string, so the view
        // knows which device was removed.
        this.owner.view.onText(this.deviceId);
    }
}
