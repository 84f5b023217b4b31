/*
 * Runnable for a GET request. It builds the final URL from url, params and useCache, calls resume
 * on the pool, and when the URL is not empty sends it through the shared RequestManager with a
 * HighPriorityCallback. That callback reads client, callback, showLoading, loader and context back
 * from this object, so these fields carry the request's settings through to the response handling.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.common.DebugLog;
import network.callback.AbstractNetworkCallback;
import network.request.RequestManager;
import network.executor.PriorityExecutorManager;
import util.StringUtils;

public class HighPriorityRequest implements Runnable {
    public final HttpClientManager client;
    public final Map params;
    public final boolean useCache;
    public final PriorityExecutorManager.TaskPool loader;
    public final AbstractNetworkCallback callback;
    public final boolean showLoading;
    public final Context context;
    public final String url;
    public HighPriorityRequest(HttpClientManager client, String url, Map params, boolean useCache, PriorityExecutorManager.TaskPool loader, AbstractNetworkCallback callback, boolean showLoading, Context context) {
        super();
        this.client = client;
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.loader = loader;
        this.callback = callback;
        this.showLoading = showLoading;
        this.context = context;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        String last = name + "优先级HIGH";
        boolean isDebug = DebugLog.debugEnabled;
        String finalUrl = HttpClientManager.buildUrlOf(client, url, params, useCache);
        StringUtils.concat("finalUrl=", finalUrl);
        boolean debug = DebugLog.debugEnabled;
        // resume is called before the empty-URL check, so the pool is resumed even when no request
        // is sent.
        loader.resume();
        if (!TextUtils.isEmpty(finalUrl)) {
            RequestManager requestManager = HttpClientManager.globalListener;
            HighPriorityCallback callback = new HighPriorityCallback(this);
            ((RequestManager) requestManager).get(finalUrl,  callback);
        }
    }
}
