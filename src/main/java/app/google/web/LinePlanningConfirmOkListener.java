/*
 * Positive-button handler for a line planning confirm dialog that confirms the page's JavaScript
 * result, so the script's confirm call sees true.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class LinePlanningConfirmOkListener implements DialogInterface.OnClickListener {

    public final JsResult jsResult;

    public LinePlanningConfirmOkListener(LinePlanningChromeClient outer, final JsResult jsResult) {
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        jsResult.confirm();
    }
}
