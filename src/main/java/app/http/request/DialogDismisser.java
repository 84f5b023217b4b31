/*
 * Runs on the UI thread after a download succeeds. It dismisses the loading dialog in slot 0 of
 * the callback's shared dialog array, if one was stored there.
 */
package app.http.request;

import android.app.Dialog;

public class DialogDismisser implements Runnable {
    public final DownloadCallback holder;

    public DialogDismisser(DownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Dialog[] dialogArray = holder.dialogs;
        int index = 0;
        Dialog dialog = dialogArray[index];
        if (null != dialog) {
            dialog = dialogArray[index];
            dialog.dismiss();
        }
    }
}
