/*
 * Forwards the first map of the push-switch reply to the owner's MapCallback; a failure becomes a
 * shown message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

import java.util.HashMap;
import java.util.List;

public class PushSwitchCallback extends TypedCallback.TypedCallbackAdapter<List<HashMap>> {
    public final PushAlarmPresenter owner;

    public PushSwitchCallback(PushAlarmPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(List<HashMap> list) {
        // An empty list ends quietly: neither onMap nor any message is issued.
        if(list.size() == 0) {
            return;
        }

        // Only the first entry is used; any further maps are dropped.
        HashMap map = list.get(0);
        this.owner.presenter.onMap(map);
    }
}
