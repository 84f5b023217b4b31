/*
 * Reports the outcome of a trip query to TripLoader's TripCallback: the first trip when the list
 * has any, otherwise onTripsEmpty.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import java.util.List;

import network.callback.TypedCallback;

public class LatestTripCallback extends TypedCallback.TypedCallbackAdapter {
    public final TripLoader presenter;

    public LatestTripCallback(TripLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        List<AllTrip.Trip> tripList = ((AllTrip) response).getData();

        // Only element 0 is passed on, so with three trips the other two are dropped.
        if (tripList.size() > 0) {
            presenter.callback.onTrip(tripList.get(0));
        } else {
            presenter.callback.onTripsEmpty();
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
        // Failure also reports empty, so the callback ends in the same state as a reply with no
        // trips, after the message is shown.
        presenter.callback.onTripsEmpty();
    }
}
