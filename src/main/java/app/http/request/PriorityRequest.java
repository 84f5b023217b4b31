/*
 * Runnable for a GET request that also records its settings on the client. Before building the URL
 * it stores url, params and useCache in the client's pendingTag, extraParams and cancelable
 * fields, then builds the URL from those fields. When that URL is not empty it registers a
 * PriorityCallback as the client's progressListener and sends the GET through the shared
 * RequestManager. ResultHandler later reads these same client fields to rebuild and resend the
 * request.
 */
package app.http.request;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.Priorities;

import java.util.Map;

import app.common.DebugLog;
import network.callback.AbstractNetworkCallback;
import network.request.RequestManager;
import util.StringUtils;

public class PriorityRequest implements Runnable {
    public final Priorities priority;
    public final boolean useCache;
    public final boolean showLoading;
    public final Map params;
    public final String url;
    public final HttpClientManager client;
    public final AbstractNetworkCallback callback;

    public PriorityRequest(HttpClientManager client, Priorities priority, String url, Map params, boolean useCache, boolean showLoading, AbstractNetworkCallback callback) {
        super();
        this.client = client;
        this.priority = priority;
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        String concat = name.concat("优先级");
        String type = priority.toString();
        String last = concat + type;
        boolean isDebug = DebugLog.debugEnabled;
        // useCache is stored in the field named cancelable and comes back as the same argument to
        // buildUrlOf.
        client.pendingTag = url;
        client.extraParams = params;
        client.cancelable = useCache;
        boolean showLoading = this.showLoading;
        String finalUrl = HttpClientManager.buildUrlOf(client, client.pendingTag, client.extraParams, client.cancelable);
        StringUtils.concat("finalUrl=", finalUrl);
        boolean isDevelop = DebugLog.debugEnabled;
        if (!TextUtils.isEmpty(finalUrl)) {
            PriorityCallback callback1 = new PriorityCallback(this);
            client.progressListener = callback1;
            RequestManager listener2 = HttpClientManager.globalListener;
            ((RequestManager) listener2).get(finalUrl, callback1);
        }
    }
}
