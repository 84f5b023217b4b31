/*
 * Delivers the picture list to PictureListPresenter's view and treats an empty list like a failed
 * request: both end in onFail, and only the error path also shows a message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;

import java.util.List;

import network.callback.TypedCallback;

public class PictureListCallback extends TypedCallback.TypedCallbackAdapter {

    public final PictureListPresenter presenter;

    public PictureListCallback(PictureListPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object response) {

        AllPicture pic = (AllPicture) response;
        List<AllPicture.Picture> pics = pic.getData();
        // A list with zero items calls onFail; a list with one or more items, for example 15, goes
        // to onPictures.
        if (pics.size() <= 0) {

            presenter.view.onFail();
        } else {

            presenter.view.onPictures(pics);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

        presenter.showMessage(presenter.context35, msg);
        presenter.view.onFail();
    }
}
