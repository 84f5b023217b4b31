/*
 * Handles the car-condition reply for ScheduledStatusPresenter: success casts the response to
 * AllCarCondition and passes its data list to the presenter's view, and failure shows the error
 * message using the presenter's appContext.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllCarCondition;

import java.util.List;

import network.callback.TypedCallback;

public class CarConditionCallback extends TypedCallback.TypedCallbackAdapter {
    public final ScheduledStatusPresenter presenter;

    public CarConditionCallback(ScheduledStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // A response that is not an AllCarCondition throws ClassCastException here.
        List<AllCarCondition.CarCondition> data = ((AllCarCondition) result).getData();
        presenter.view.onCarConditions(data);
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.appContext, message);
    }
}
