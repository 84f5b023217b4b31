/*
 * Runnable that starts a file download. It builds the final URL from url, params and useCache
 * through HttpClientManager, calls resume on the pool, and stops if that URL is empty. Otherwise
 * it creates a one-slot dialog array, and posts ShowDialogTask to fill it when the context is an
 * Activity and showLoading is set. It then hands the URL, save directory, file name and a
 * DownloadCallback sharing that array to HttpClientManager.downloadFileOf.
 */
package app.http.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.common.DebugLog;
import network.callback.AbstractNetworkCallback;
import network.executor.PriorityExecutorManager;
import util.StringUtils;

public class DownloadTask implements Runnable {
    public final Context context;
    public final HttpClientManager client;
    public final Map params;
    public final boolean useCache;
    public final boolean showLoading;
    public final PriorityExecutorManager.TaskPool loader;
    public final String savePath;
    public final String fileName;
    public final AbstractNetworkCallback callback;
    public final String url;

    public DownloadTask(HttpClientManager client, String url, Map params, boolean useCache, PriorityExecutorManager.TaskPool loader, Context context, boolean showLoading, String savePath, String fileName, AbstractNetworkCallback callback) {
        super();
        this.client = client;
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.loader = loader;
        this.context = context;
        this.showLoading = showLoading;
        this.savePath = savePath;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        String last = name + "优先级HIGH";
        boolean isDevelop = DebugLog.debugEnabled;
        String url = HttpClientManager.buildUrlOf(client, this.url, params, useCache);
        StringUtils.concat("finalUrl=", url);
        boolean isDevelop2 = DebugLog.debugEnabled;
        loader.resume();
        if (!TextUtils.isEmpty(url)) {
            // The same array goes to both the UI-thread task and the callback, so a dialog created
            // later on the UI thread reaches the download callbacks through slot 0.
            Dialog[] dialogs = new Dialog[1];
            dialogs[0] = null;
            Context context = this.context;
            if (context != null) {
                // A non-Activity context still downloads but never gets a dialog, since
                // runOnUiThread is only called on an Activity.
                if (context instanceof Activity && showLoading) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(new ShowDialogTask(this, dialogs));
                }
            }
            String saveDir = savePath;
            String saveName = fileName;
            DownloadCallback callback = new DownloadCallback(this, dialogs);
            HttpClientManager.downloadFileOf(client, url, saveDir, saveName, callback);
        }
    }
}
