/*
 * Volley success listener used by postMultipart. It casts the response to String and passes it to
 * the callback together with the URL captured at construction.
 */
package network.request;

import com.android.volley.Response;

import network.callback.NetworkCallback;

/**
 * @Description:     请求成功的监听器，将一个比较普通的监听器给上层
 */
public class ListSuccessListener implements Response.Listener {

    public final NetworkCallback callback;
    public final String url;

    public ListSuccessListener(RequestManager requestManager, NetworkCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResponse(Object response) {
        String resp = (String) response;
        callback.onSuccess(url, resp);
    }
}
