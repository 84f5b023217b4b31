package app.http.request;

import java.util.Map;

import network.request.RequestManager;

/**
 * Posts params to url unchanged, with no URL building and no progress. The client argument is not
 * kept.
 */
public class SimpleRequest implements Runnable {
    public final Map params;
    public final String url;

    public SimpleRequest(HttpClientManager client, String url, Map params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        NoopCallback handler = new NoopCallback(this);
        ((RequestManager) HttpClientManager.globalListener).post(this.url, this.params, handler);
    }
}
