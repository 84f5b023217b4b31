/*
 * Passes the alarm list from an alarm-query reply to AlarmPresenter's view. On failure it shows
 * the error text through the presenter instead.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import java.util.List;

import network.callback.TypedCallback;

public class AlarmListCallback extends TypedCallback.TypedCallbackAdapter {
    public final AlarmPresenter presenter;

    public AlarmListCallback(AlarmPresenter alarmPresenter) {
        this.presenter = alarmPresenter;
    }


    @Override
    public void onSuccess(Object result) {
        AllAlarmBySortId response = (AllAlarmBySortId) result;
        // A null reply is dropped without telling the view. A non-null reply passes its data list
        // on as it is, even when that list is empty.
        if (response != null) {
            List<AllAlarmBySortId.AlarmBySortId> data = response.getData();
            presenter.view.onItems(data);
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
}
