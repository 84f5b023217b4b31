package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ChargeCallback extends TypedCallback.TypedCallbackAdapter {
    public final SwitchController presenter;

    public ChargeCallback(SwitchController presenter) {
        this.presenter = presenter;
    }

    /**
     * On success, confirms the saved alarm number and then refreshes. Errors show the message without
     * refreshing.
     */
    @Override
    public void onSuccess(Object result) {
        presenter.showMessage(presenter.context, presenter.context.getString(R.string.str_charge_success));
        presenter.callback.onRefreshToken();
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
}
