/*
 * Network callback whose success and error handlers both do nothing, so a request given it reports
 * its outcome to no one.
 */
package app.ui.listener;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

/**
 * 网络空回调接口
 */
public final class EmptyNetworkCallback extends TypedCallback.TypedCallbackAdapter {

    @Override
    public void onSuccess(Object obj) {
        // do nothing
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        // do nothing
    }
}
