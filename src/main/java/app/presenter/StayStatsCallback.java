/*
 * On success, passes the stop list from the reply to StopListPresenter's ListCallback through
 * onList. On failure, it shows the error text and calls onEmpty instead.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllStayForATimeMsg;

import java.util.List;

import network.callback.TypedCallback;

public class StayStatsCallback extends TypedCallback.TypedCallbackAdapter {

    public final StopListPresenter presenter;

    public StayStatsCallback(StopListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        // Throws ClassCastException if the response is not an AllStayForATimeMsg.
        AllStayForATimeMsg stays = (AllStayForATimeMsg) response;
        List<AllStayForATimeMsg.StayForATimeMsg> data = stays.getData();
        presenter.view.onList(data);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context37, msg);
        presenter.view.onEmpty();
    }
}
