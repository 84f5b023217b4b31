/*
 * Network callback for the fence-list request: on failure the message is shown through the
 * presenter, and on success the data list inside the AllDefence payload goes to the presenter's
 * IndexedListCallback view.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import network.callback.TypedCallback;

import java.util.List;

public class FenceListCallback extends TypedCallback.TypedCallbackAdapter<AllDefence> {
    public final FenceListPresenter owner;

    public FenceListCallback(FenceListPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(AllDefence allDefence) {
        // The list is forwarded as returned, with no null or empty check here.
        List<AllDefence.Defence> defences = allDefence.getData();
        this.owner.view.onListItems(defences);
    }
}
