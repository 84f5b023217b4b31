/*
 * Treats any reply as a bare acknowledgement: onData and onSuccess(tag, id) ignore their string
 * and call the listener's onSuccess with null, while onError relays reason and message unchanged.
 */
package app.net.callback;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public final class NullPassCallback extends JsonCallback<String> {

    public final TypedCallback listener;

    public NullPassCallback(TypedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onData(String tag, String data) {
        String result = (String) data;
        try {
            listener.onSuccess(null);
        } catch (Exception e) {
            // An exception from the listener is only printed; no onError follows, so the listener
            // gets no second call.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String id) {
        try {
            listener.onSuccess(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        listener.onError(reason, msg);
    }
}
