/*
 * Listener for PriorityRequest. It checks the queue returned by HttpClientManager.getRequestQueue
 * for the client rather than a pool held by the task, and reads the network-down text from the
 * client's context. Success is delivered through handleResponseOf and failure clears all requests.
 * In both cases the progress is dismissed once that queue is empty.
 */
package app.http.request;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;
import network.executor.PriorityExecutorManager;

public class PriorityCallback implements NetworkCallback {
    public final PriorityRequest task;

    public PriorityCallback(PriorityRequest task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String url, String s) {
        HttpClientManager.handleResponseOf(task.client, url, s, task.callback, task.showLoading);
        PriorityExecutorManager.TaskPool taskPool = HttpClientManager.getRequestQueue(task.client);
        int queueSize = taskPool.getQueueSize();
        if (0 == queueSize) {
            task.client.dismissProgress();
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        String text = task.client.context.getString(R.string.com_the_network_has_gone_down);
        task.callback.onError(type, text);
        HttpClientManager.getInstance().clearRequests();
        PriorityExecutorManager.TaskPool taskPool = HttpClientManager.getRequestQueue(task.client);
        int queueSize = taskPool.getQueueSize();
        if (0 == queueSize) {
            task.client.dismissProgress();
        }
    }
}
