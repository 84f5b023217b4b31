package app.http.request;

import java.util.Map;

import network.callback.AbstractNetworkCallback;
import network.request.RequestManager;

/**
 * Posts params to url unchanged, with no URL building. The answer reaches the callback through
 * SimpleCallback, which also dismisses the progress that sendRequest showed.
 */
public class SimpleRequest implements Runnable {
    public final Map params;
    public final String url;
    public final HttpClientManager client;
    public final boolean showLoading;
    public final AbstractNetworkCallback callback;

    public SimpleRequest(HttpClientManager client, String url, Map params, boolean showLoading, AbstractNetworkCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    @Override
    public void run() {
        SimpleCallback handler = new SimpleCallback(this);
        ((RequestManager) HttpClientManager.globalListener).post(this.url, this.params, handler);
    }
}
