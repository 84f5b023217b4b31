/*
 * Typed network callback whose success and error handlers are both empty, so a request that uses
 * it has no visible effect on either outcome.
 */
package app.launch;

import com.calrolix.ffb.baseview.LauncherAct;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class LauncherCallback extends TypedCallback.TypedCallbackAdapter {
    public LauncherCallback(LauncherAct activity) {
    }

    @Override
    public void onSuccess(Object message) {
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
    }
}
