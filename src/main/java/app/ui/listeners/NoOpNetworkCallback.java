/*
 * Network callback for the settings screen that ignores both success and error, so a request sent
 * with it has no visible result either way; the constructor argument is discarded.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class NoOpNetworkCallback extends TypedCallback.TypedCallbackAdapter {
    public NoOpNetworkCallback(final SettingsAct settingsAct) {
    }

    @Override
    public void onSuccess(final Object respBody) {
        // Intentional no-op
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String desc) {
        // Intentional no-op
    }
}
