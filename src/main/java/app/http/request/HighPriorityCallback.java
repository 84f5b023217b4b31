/*
 * Network listener for HighPriorityRequest. Success is delivered through
 * HttpClientManager.handleResponseOf. Failure replaces the message with the network-down string,
 * clears all requests and resumes the pool. In both cases the progress is dismissed only when the
 * task's pool queue is empty, so it stays up while queued requests remain.
 */
package app.http.request;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;
import network.executor.PriorityExecutorManager;

public class HighPriorityCallback implements NetworkCallback {
    public final HighPriorityRequest task;

    public HighPriorityCallback(HighPriorityRequest task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String url, String s) {
        HttpClientManager.handleResponseOf(task.client, url, s, task.callback, task.showLoading);
        PriorityExecutorManager.TaskPool taskPool = task.loader;
        int queueSize = taskPool.getQueueSize();
        if (0 == queueSize) {
            task.client.dismissProgress();
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        Context context = task.context;
        String text = context.getString(R.string.com_the_network_has_gone_down);
        // The incoming message is dropped and the caller receives the localized network-down text
        // instead.
        task.callback.onError(type, text);
        HttpClientManager.getInstance().clearRequests();
        task.loader.resume();

        PriorityExecutorManager.TaskPool taskPool = task.loader;
        int queueSize = taskPool.getQueueSize();
        if (0 == queueSize) {
            task.client.dismissProgress();
        }
    }
}
