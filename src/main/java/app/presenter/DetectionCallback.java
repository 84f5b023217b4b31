/*
 * Passes the detection data fetched by DevicePresenter.loadCurCode to the presenter's view, and
 * shows network errors with the presenter's app context.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;

import network.callback.TypedCallback.TypedCallbackAdapter;

public class DetectionCallback extends TypedCallbackAdapter<AllDetectionInfo> {
    public final DevicePresenter owner;

    public DetectionCallback(DevicePresenter devicePresenter) {
        this.owner = devicePresenter;
    }

    @Override
    public void onSuccess(AllDetectionInfo allDetectionInfo) {
        // This goes to the view field, which has the app.callbacks.DetectionCallback type, a
        // different type from this class.
        owner.view.onDetection(allDetectionInfo);
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        owner.showMessage(owner.appContext, errorMsg);
    }
}
