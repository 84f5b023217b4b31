/*
 * Cancel listener for a line planning confirm dialog. When the dialog is cancelled instead of
 * answered, it resolves the page's confirm as cancelled, so the script is not left waiting.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class LinePlanningConfirmDismissListener implements DialogInterface.OnCancelListener {

    public final JsResult jsResult;

    public LinePlanningConfirmDismissListener(LinePlanningChromeClient outer, final JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        jsResult.cancel();
    }
}
