/*
 * Ends the CurrentUserHolder's action state on either outcome. On success it then passes the raw
 * response to the view's onAction; an error reports nothing further.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class RefreshCallback2 extends TypedCallback.TypedCallbackAdapter {
    public final CurrentUserHolder owner;

    public RefreshCallback2(CurrentUserHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        owner.view.onActionEnd();
        owner.view.onAction(obj);
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.view.onActionEnd();
    }
}
