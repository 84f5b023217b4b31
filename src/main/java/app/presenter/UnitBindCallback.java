/*
 * Handles the unit-binding fetch that RefreshHandler starts. Success calls the view's onError with
 * null, and failure shows the error text using RefreshPresenter's context.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class UnitBindCallback extends TypedCallback.TypedCallbackAdapter {

    public final RefreshPresenter presenter;

    public UnitBindCallback(RefreshPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        presenter.view.onError(null);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context34, msg);
    }
}
