/*
 * Wraps the caller's callback for a file download started by DownloadTask. Each of the four events
 * first calls resume on the task's pool, then forwards the event unchanged to the task's own
 * callback. Only after that, and only when the task's context is an Activity, it posts a UI-thread
 * runnable that shows, updates or dismisses the loading dialog. The dialogs array is shared with
 * ShowDialogTask, which fills slot 0 on the UI thread, and each runnable does nothing while that
 * slot is still null.
 */
package app.http.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.AbstractNetworkCallback;
import network.executor.PriorityExecutorManager;

public class DownloadCallback extends AbstractNetworkCallback {

    /**
     * One-element array that ShowDialogTask fills with the loading dialog; it is shared by
     * reference so the UI-thread runnables see the dialog once it exists.
     */
    public final Dialog[] dialogs;
    public final DownloadTask state;
    public DownloadCallback(DownloadTask state, Dialog[] dialogs) {
        super();
        this.state = state;
        this.dialogs = dialogs;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        DownloadTask downloadTask = this.state;
        PriorityExecutorManager.TaskPool pool = downloadTask.loader;
        pool.resume();
        DownloadTask downloadTask2 = this.state;
        AbstractNetworkCallback abstractNetworkCallback = downloadTask2.callback;
        abstractNetworkCallback.onError(reason, message);
        DownloadTask downloadTask5 = this.state;
        Context context = downloadTask5.context;
        if (context instanceof Activity) {
            DownloadTask downloadTask3 = this.state;
            context = downloadTask3.context;
            // An error closes the dialog the same way success does, through its own runnable.
            ProgressDismisser cb = new ProgressDismisser(this);
            ((Activity) context).runOnUiThread((Runnable)cb);
        }
    }

    @Override
    public void onProgress(long total, long rate, long current, boolean done) {
        DownloadTask downloadTask = this.state;
        PriorityExecutorManager.TaskPool pool = downloadTask.loader;
        pool.resume();
        DownloadTask downloadTask2 = this.state;
        AbstractNetworkCallback abstractNetworkCallback = downloadTask2.callback;
        abstractNetworkCallback.onProgress(total, rate, current, done);
        DownloadTask downloadTask5 = this.state;
        Context context = downloadTask5.context;
        if (context instanceof Activity) {
            DownloadTask downloadTask3 = this.state;
            context = downloadTask3.context;
            // current is passed as bytesDone and total as bytesTotal, so with current 250 and
            // total 1000 the dialog shows 25%.
            ProgressUpdater cb = new ProgressUpdater(this, current, total);
            ((Activity) context).runOnUiThread((Runnable)cb);
        }
    }

    @Override
    public void onStart() {
        DownloadTask downloadTask = this.state;
        PriorityExecutorManager.TaskPool pool = downloadTask.loader;
        pool.resume();
        DownloadTask downloadTask2 = this.state;
        AbstractNetworkCallback abstractNetworkCallback = downloadTask2.callback;
        abstractNetworkCallback.onStart();
        DownloadTask downloadTask5 = this.state;
        Context context = downloadTask5.context;
        if (context instanceof Activity) {
            DownloadTask downloadTask3 = this.state;
            context = downloadTask3.context;
            // Shows the dialog only if ShowDialogTask has already stored it; otherwise this
            // runnable does nothing.
            DialogShower cb = new DialogShower(this);
            ((Activity) context).runOnUiThread((Runnable)cb);
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        DownloadTask downloadTask = this.state;
        PriorityExecutorManager.TaskPool pool = downloadTask.loader;
        pool.resume();
        DownloadTask downloadTask2 = this.state;
        AbstractNetworkCallback abstractNetworkCallback = downloadTask2.callback;
        abstractNetworkCallback.onSuccess(url, response);
        DownloadTask downloadTask5 = this.state;
        Context context = downloadTask5.context;
        if (context instanceof Activity) {
            DownloadTask downloadTask3 = this.state;
            context = downloadTask3.context;
            DialogDismisser cb = new DialogDismisser(this);
            ((Activity) context).runOnUiThread((Runnable)cb);
        }
    }
}
