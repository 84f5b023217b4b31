/*
 * Listener for ListRequest's multipart post. Success goes through
 * HttpClientManager.handleResponseOf. Failure passes the localized network-down text instead of
 * the given message and clears all pending requests. Either way the progress is dismissed only
 * once the task's pool queue is empty.
 */
package app.http.request;

import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.NetworkCallback;
import network.executor.PriorityExecutorManager;

public class ListCallback implements NetworkCallback {
    public final ListRequest task;

    public ListCallback(ListRequest task) {
        super();
        this.task = task;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        String errorMsg = task.context.getString(R.string.com_the_network_has_gone_down);
        task.callback.onError(reason, errorMsg);
        HttpClientManager.getInstance().clearRequests();
        PriorityExecutorManager.TaskPool pool = task.loader;
        int size = pool.getQueueSize();
        // A queue size of 0 means no further request is waiting, so the progress can go.
        if (size == 0) {
            task.client.dismissProgress();
        }
    }

    @Override
    public void onSuccess(String topic, String response) {
        HttpClientManager.handleResponseOf(task.client, topic, response, task.callback, task.showLoading);
        PriorityExecutorManager.TaskPool pool = task.loader;
        int size = pool.getQueueSize();
        if (size == 0) {
            task.client.dismissProgress();
        }
    }
}
