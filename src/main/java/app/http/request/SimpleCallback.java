package app.http.request;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;

/**
 * Completion handler for SimpleRequest. It hands the answer to the caller's callback as a GET's
 * is handed on.
 */
public class SimpleCallback implements NetworkCallback {
    public final SimpleRequest task;

    public SimpleCallback(SimpleRequest task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String url, String s) {
        HttpClientManager.handleResponseOf(task.client, url, s, task.callback, task.showLoading);
        if (0 == HttpClientManager.getRequestQueue(task.client).getQueueSize()) {
            task.client.dismissProgress();
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        task.callback.onError(type, task.client.context.getString(R.string.com_the_network_has_gone_down));
        HttpClientManager.getInstance().clearRequests();
        if (0 == HttpClientManager.getRequestQueue(task.client).getQueueSize()) {
            task.client.dismissProgress();
        }
    }
}
