/*
 * Stores the fetched defence settings in GpsDefencePresenter.gpsDefence and forwards them to its
 * BalanceOrDefenceCallback; on error it only shows a message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

import network.callback.TypedCallback;

public class GpsDefenceCallback extends TypedCallback.TypedCallbackAdapter {

    public final GpsDefencePresenter presenter;

    public GpsDefenceCallback(GpsDefencePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        AllGpsUserDefence defence = (AllGpsUserDefence) response;
        // The settings are kept on the presenter so that SpeedLimitCallback can later update this
        // same object.
        presenter.gpsDefence = defence.getData();
        presenter.callback.onDefence(presenter.gpsDefence);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context39, msg);
    }
}
