/*
 * Handles the reply to the mileage request sent by TimeRangeDialog.fetchMaxMileage. On success it
 * passes the first segment record to the dialog's MileageCallback. On failure it shows the error
 * text and forwards it to the same presenter.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromSegmentation;

import network.callback.TypedCallback;

import java.util.List;

public class AccMileageCallback extends TypedCallback.TypedCallbackAdapter {

    public final TimeRangeDialog owner;

    public AccMileageCallback(TimeRangeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        List<AllAccMileFromSegmentation.AccMileFromSegmentationData> list =
                (List) ((AllAccMileFromSegmentation) obj).getData();

        // An empty data list produces no call at all, so the presenter hears nothing for a range
        // without records.
        if (list.size() > 0) {
            AllAccMileFromSegmentation.AccMileFromSegmentationData item = list.get(0);
            owner.presenter.onSegmentMileage(item);
        }
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context21, result);
        owner.presenter.onMileageError(result);
    }
}
