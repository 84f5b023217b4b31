/*
 * Tells FencePresenter's view that the fence save succeeded, or shows the error text through the
 * presenter.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class FenceSaveCallback extends TypedCallback.TypedCallbackAdapter {
    public final FencePresenter presenter;

    public FenceSaveCallback(FencePresenter fencePresenter) {
        this.presenter = fencePresenter;
    }


    @Override
    public void onSuccess(Object result) {
        presenter.view.onSuccess();
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
};
