/*
 * Delivers trip-history replies to TripSearchPresenter: success passes the History response's car
 * info list to the UpdateListCallback, and failure shows the message and then calls onUpdateDone.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.History;

import network.callback.TypedCallback;

public class HistoryCallback extends TypedCallback.TypedCallbackAdapter {
    public final TripSearchPresenter presenter;

    public HistoryCallback(TripSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.callback.onUpdateList(((History) response).getCarInfos());
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
        // Only the error path calls onUpdateDone here; success reports through onUpdateList alone.
        presenter.callback.onUpdateDone();
    }
}
