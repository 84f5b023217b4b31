/*
 * Runnable for a multipart POST. It builds the final URL from url, params and useCache and calls
 * resume on the pool. When that URL is not empty it posts params and the items list to it through
 * the shared RequestManager. The response goes to a ListCallback that reads this object's
 * callback, showLoading, loader, context and client.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.common.DebugLog;
import network.callback.AbstractNetworkCallback;
import network.request.RequestManager;
import network.executor.PriorityExecutorManager;
import util.StringUtils;

public class ListRequest implements Runnable {
    public final Map params;
    public final boolean useCache;
    public final List items;
    public final PriorityExecutorManager.TaskPool loader;
    public final AbstractNetworkCallback callback;
    public final boolean showLoading;
    public final Context context;
    public final String url;
    public final HttpClientManager client;

    /**
     * items is passed on unchanged as the multipart parts; this class does not inspect it.
     */
    public ListRequest(HttpClientManager client, String url, Map params, boolean useCache, PriorityExecutorManager.TaskPool loader, List items, AbstractNetworkCallback callback, boolean showLoading, Context context) {
        super();
        this.client = client;
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.loader = loader;
        this.items = items;
        this.callback = callback;
        this.showLoading = showLoading;
        this.context = context;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        String last = name + "\u4f18\u5148\u7ea7HIGH";
        boolean isDevelop = DebugLog.debugEnabled;
        String url2 = HttpClientManager.buildUrlOf(client, url, params, useCache);
        StringUtils.concat("finalUrl=", url2);
        boolean isDevelop2 = DebugLog.debugEnabled;
        loader.resume();
        // An empty built URL skips the request, but the pool has already been resumed.
        if (!TextUtils.isEmpty(url2)) {
            RequestManager manager = HttpClientManager.globalListener;
            Map params2 = params;
            List items = this.items;
            ListCallback listener = new ListCallback(this);
            ((RequestManager) manager).postMultipart(url2, params2, items, listener);
        }
    }
}
