/*
 * Result callback for deleting a fence: errors appear as a message through the FenceListPresenter,
 * and success passes the deleted fence's list index to the view's onIndex.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class DeleteFenceCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final FenceListPresenter owner;
    public final int fenceIndex;

    public DeleteFenceCallback(FenceListPresenter owner, int fenceIndex) {
        super();
        this.owner = owner;
        this.fenceIndex = fenceIndex;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(String result) {
        // Uses the index given when the request was made; the server's result string is ignored.
        this.owner.view.onIndex(this.fenceIndex);
    }
}
