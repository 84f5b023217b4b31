/*
 * Applies a distance setting after the server accepts it: the value string kept from the request
 * is parsed as a double, passed to TripLoader's callback through onDistance, and followed by a
 * success message; errors only show the message.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class SetNumberCallback extends TypedCallback.TypedCallbackAdapter {
    public final TripLoader presenter;
    public final String value;

    public SetNumberCallback(TripLoader presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }


    @Override
    public void onSuccess(Object data) {
        // "12.5" gives 12.5; text that is not a number throws NumberFormatException before
        // onDistance or the message.
        double d = Double.parseDouble(value);
        presenter.callback.onDistance(d);
        presenter.showMessage(presenter.ctx, presenter.ctx.getString(R.string.str_setting_success));
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
    }
}
