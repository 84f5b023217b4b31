/*
 * Closes the dialog it is given, then clears the client's dialog reference by passing null to
 * HttpClientManager.assignDialog.
 */
package app.http.request;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final HttpClientManager client;

    public DismissListener(HttpClientManager client) {
        this.client = client;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
        HttpClientManager.assignDialog(this.client, null);
    }
}
