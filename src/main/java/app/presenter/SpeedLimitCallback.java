/*
 * Completes a speed-limit change for GpsDefencePresenter. On success it posts the success text to
 * the presenter's messageHandler, writes the new limit into gpsDefence and pushes it to the
 * callback. On failure it only shows the error.
 */
package app.presenter;

import android.content.Context;
import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

import network.callback.TypedCallback;

public class SpeedLimitCallback extends TypedCallback.TypedCallbackAdapter {

    public final String speedLimit;
    public final GpsDefencePresenter presenter;

    public SpeedLimitCallback(GpsDefencePresenter p, String speedLimit) {
        this.presenter = p;
        this.speedLimit = speedLimit;
    }

    @Override
    public void onSuccess(Object response) {

        Context context = presenter.context39;
        String text = context.getString(R.string.str_setting_success);
        presenter.context = context;
        Message msg = new Message();
        msg.obj = text;
        presenter.messageHandler.sendMessage(msg);

        // If the initial fetch has not succeeded yet, a new object is created so the limit can
        // still be reported.
        if (presenter.gpsDefence == null) {
            presenter.gpsDefence = new AllGpsUserDefence.GpsUserDefence();
        }
        // The sent string, for example "80", is parsed here as 80.0; text that is not a number
        // throws NumberFormatException.
        presenter.gpsDefence.setSpeedLimit(Double.parseDouble(speedLimit));
        presenter.callback.onDefence(presenter.gpsDefence);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String error) {
        presenter.showMessage(presenter.context39, error);

    }
}
