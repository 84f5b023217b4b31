/*
 * Volley error listener used by postMultipart. It reports every failure to the callback as
 * SERVERNORESPONSE, whatever the cause, with the error's toString() text; the RequestManager
 * argument is not stored.
 */
package network.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;

/**
 * @Description:     请求失败的监听器，将错误转给上层回调
 */
public class ListErrorListener implements Response.ErrorListener {

    public final NetworkCallback callback;

    public ListErrorListener(RequestManager requestManager, NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(NetworkReasonEnums.SERVERNORESPONSE, error.toString());
    }

}
