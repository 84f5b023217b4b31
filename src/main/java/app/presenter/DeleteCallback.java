/*
 * Handles the result of a picture delete for PictureListPresenter. On success it tells the view
 * the list is empty and shows the delete-success string; on error it shows the server's message.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class DeleteCallback extends TypedCallback.TypedCallbackAdapter {

    public final PictureListPresenter presenter;

    public DeleteCallback(PictureListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        presenter.view.onPictureEmpty();
        presenter.showMessage(presenter.context35, presenter.context35.getString(R.string.str_del_success));

    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context35, msg);
    }
}
