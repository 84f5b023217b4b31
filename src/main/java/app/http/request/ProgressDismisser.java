/*
 * Runs on the UI thread after a download error and dismisses the loading dialog in slot 0 of the
 * callback's shared array. It does nothing if no dialog was stored.
 */
package app.http.request;

import android.app.Dialog;

public class ProgressDismisser implements Runnable {
    public final DownloadCallback holder;

    public ProgressDismisser(DownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Dialog[] dialogArray = holder.dialogs;
        int index = 0;
        Dialog dialog = dialogArray[index];
        if (null != dialog) {
            dialogArray = holder.dialogs;
            dialog = dialogArray[index];
            dialog.dismiss();
        }
    }
}
