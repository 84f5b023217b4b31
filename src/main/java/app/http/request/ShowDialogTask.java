/*
 * Runs on the UI thread and creates the progress dialog through the client, using the localized
 * downloading message. It stores the dialog in slot 0 of the array shared with DownloadCallback.
 */
package app.http.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.calrolix.ffb.libhttpclient.R;

public class ShowDialogTask implements Runnable {
    public final DownloadTask state;
    public final Dialog[] dialogs;

    public ShowDialogTask(DownloadTask state, Dialog[] dialogs) {
        super();
        this.state = state;
        this.dialogs = dialogs;
    }

    @Override
    public void run() {
        Dialog[] dialogArray = dialogs;
        DownloadTask downloadTask = state;
        HttpClientManager clientManager = downloadTask.client;
        DownloadTask downloadTask2 = state;
        Context context = downloadTask2.context;
        Context ctx = context;
        // DownloadTask posts this only when its context is an Activity, so the cast holds.
        Activity activity = (Activity) ctx;
        DownloadTask downloadTask3 = state;
        Context context2 = downloadTask3.context;
        String message = context2.getString(R.string.com_downloading);
        Dialog dialog = clientManager.showProgressWithMessage(activity, message);
        dialogArray[0] = dialog;
    }
}
