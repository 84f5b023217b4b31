/*
 * Callback tied to PushAlarmPresenter: an error shows its message, and success calls the
 * MapCallback's onMapCleared without using the result string.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class RefreshCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final PushAlarmPresenter owner;

    public RefreshCallback(PushAlarmPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(String result) {
        this.owner.presenter.onMapCleared();
    }
}
