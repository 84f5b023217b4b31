/*
 * Cancels a JavaScript dialog's result when the dialog is cancelled without a button press, so the
 * page's script gets an answer instead of waiting.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class CancelDialogListener implements DialogInterface.OnCancelListener {

    public final JsResult result;

    public CancelDialogListener(PlayBackChromeClient owner, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
