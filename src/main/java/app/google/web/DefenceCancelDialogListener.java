/*
 * Cancels a DefenceWebChromeClient dialog's JsResult when the dialog is cancelled without a button
 * press, so the page's script is not left waiting.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class DefenceCancelDialogListener implements DialogInterface.OnCancelListener {

    public final JsResult result;

    public DefenceCancelDialogListener(DefenceWebChromeClient holder, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
