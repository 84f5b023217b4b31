package chat.voice;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.AbstractNetworkCallback;
import network.callback.TypedCallback;

/**
 * Base of the adapter's request callbacks: usable directly as a download listener and as the
 * typed listener behind a TextCallback. Both success paths hand the text on to
 * onResponseSuccess, every failure hands its message to onResponseError.
 */
public abstract class SimpleStringCallback extends AbstractNetworkCallback implements TypedCallback<String> {

    @Override
    public void onSuccess(String url, String response) {
        onResponseSuccess(response);
    }

    @Override
    public void onSuccess(String response) {
        onResponseSuccess(response);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        onResponseError(msg);
    }

    protected abstract void onResponseSuccess(String result);

    protected abstract void onResponseError(String errorMessage);

    protected abstract void onCancelledCallback();
}
