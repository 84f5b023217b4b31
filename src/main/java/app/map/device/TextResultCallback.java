/*
 * Network callback that writes the string form of a successful result into the owner's footer text
 * view; errors are ignored.
 */
package app.map.device;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import app.common.DebugLog;
import network.callback.TypedCallback;

public class TextResultCallback extends TypedCallback.TypedCallbackAdapter {
    private final DeviceOverlayManager owner;

    public TextResultCallback(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // Expects a non-null result, since toString is called on it directly.
        owner.footerView.setText(result.toString());
        result.toString();
        boolean debug = DebugLog.debugEnabled;
    }

    @Override
    public void onError(NetworkReasonEnums networkReason, String str) {
    }
}
