/*
 * On success, passes the offline list from the reply to OfflineListPresenter's view. On failure,
 * it shows the error text and calls onRefreshDone instead of delivering a list.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllOfflineStatisticsMsg;

import java.util.List;

import network.callback.TypedCallback;

public class OfflineStatsCallback extends TypedCallback.TypedCallbackAdapter {

    public final OfflineListPresenter presenter;

    public OfflineStatsCallback(OfflineListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        // Throws ClassCastException if the response is not an AllOfflineStatisticsMsg.
        AllOfflineStatisticsMsg offlines = (AllOfflineStatisticsMsg) response;
        List<AllOfflineStatisticsMsg.OfflineStatisticsMsg> data = offlines.getData();
        presenter.view.onRefreshList(data);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context36, msg);
        presenter.view.onRefreshDone();
    }
}
