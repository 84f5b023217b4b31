/*
 * Receives the reply to the alarm list request built by AlarmPresenter2 and passes it to that
 * presenter's view: the response list on success, or the error text plus onRefreshEnd on failure.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllTheLatestAlarmMsg;

import java.util.List;

import network.callback.TypedCallback;

public class AlarmListCallback2 extends TypedCallback.TypedCallbackAdapter {

    public final AlarmPresenter2 presenter;

    public AlarmListCallback2(AlarmPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        // Throws ClassCastException if the response is not an AllTheLatestAlarmMsg.
        AllTheLatestAlarmMsg msg = (AllTheLatestAlarmMsg) response;
        List<AllTheLatestAlarmMsg.TheLatestAlarmMsg> data = msg.getData();
        presenter.view.onRefresh(data);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context38, msg);
        presenter.view.onRefreshEnd();
    }
}
