package app.http.request;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;

/**
 * Ignores both success and error, for posts whose outcome nobody needs.
 */
public class NoopCallback implements NetworkCallback {
    public NoopCallback(SimpleRequest task) {
    }

    @Override
    public void onSuccess(String url, String s) {
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
    }
}
