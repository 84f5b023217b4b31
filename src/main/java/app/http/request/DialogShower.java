/*
 * Shows the dialog held in slot 0 of the download callback's shared array when a download starts,
 * and does nothing while that slot is still null.
 */
package app.http.request;

import android.app.Dialog;

public class DialogShower implements Runnable {
    public final DownloadCallback holder;

    public DialogShower(DownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Dialog[] arr = this.holder.dialogs;
        if (null != arr[0]) {
            this.holder.dialogs[0].show();
        }
    }
}
