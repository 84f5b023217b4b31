/*
 * Delivers the mileage list from a history reply to HistoryPresenter's view together with the date
 * that was requested, or shows the error.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMileage;

import java.util.List;

import network.callback.TypedCallback;

public class MileageCallback2 extends TypedCallback.TypedCallbackAdapter {
    public final HistoryPresenter presenter;
    public final String date;

    public MileageCallback2(HistoryPresenter presenter, String date) {
        this.presenter = presenter;
        // The date is kept from the queryHistory call, so the view can tell which day a reply
        // belongs to.
        this.date = date;
    }


    @Override
    public void onSuccess(Object result) {
        AllMileage response = (AllMileage) result;
        List<AllMileage.Mileage> list = response.getData();
        presenter.view.onStringList(list, date);
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
}
