/*
 * Typed callback that, on success, first lets the client's registered handler react and then
 * resends the last request recorded by PriorityRequest. The resend rebuilds the URL from the
 * singleton's pendingTag, extraParams and cancelable fields. It sends a GET through the shared
 * RequestManager with the stored progressListener, so the original PriorityCallback gets the
 * answer. On error it only forwards the status and message to the registered handler.
 */
package app.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import java.util.Map;

import app.common.DebugLog;
import network.callback.NetworkCallback;
import network.request.RequestManager;
import network.callback.TypedCallback;
import network.callback.TypedMarker;
import app.push.LoginExpiredHandler;
import util.StringUtils;

public class ResultHandler extends TypedCallback.TypedCallbackAdapter {
    public final HttpClientManager client;

    public ResultHandler(HttpClientManager client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object result) {
        TypedMarker callback1 = HttpClientManager.getCallback(this.client);
        if (null != callback1) {
            TypedMarker callback = HttpClientManager.getCallback(this.client);
            Context context = this.client.context;
            // The stored TypedMarker is used as a LoginExpiredHandler, which receives the client's
            // context and the typed result.
            LoginExpiredHandler handler = (LoginExpiredHandler) callback;
            handler.onEvent(context, result);
        }
        // The resend reads the recorded request fields from the singleton instance, not from
        // this.client.
        HttpClientManager instance = HttpClientManager.getInstance();
        String pendingTag = instance.pendingTag;
        Map params = instance.extraParams;
        boolean cancelable = instance.cancelable;
        String buildUrl = instance.buildUrl(pendingTag, params, cancelable);
        StringUtils.concat("finalUrl=", buildUrl);
        boolean isDevelop2 = DebugLog.debugEnabled;
        if (!TextUtils.isEmpty(buildUrl)) {
            RequestManager listener3 = HttpClientManager.globalListener;
            NetworkCallback listener3Handle = instance.progressListener;
            ((RequestManager) listener3).get(buildUrl, listener3Handle);
        }
    }

    @Override
    public void onError(NetworkReasonEnums status, String message) {
        if (HttpClientManager.getCallback(this.client) != null) {
            LoginExpiredHandler callback1 = (LoginExpiredHandler) HttpClientManager.getCallback(this.client);
            Context context = this.client.context;
            callback1.onNetworkReason(context, status, message);
        }
    }
}
