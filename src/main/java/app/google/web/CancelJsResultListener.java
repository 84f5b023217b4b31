/*
 * Dialog click listener that cancels the held JsResult, so a page's confirm() call returns false.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelJsResultListener implements DialogInterface.OnClickListener {
    private final JsResult result;
    CancelJsResultListener(AlarmLocWebChromeClient client, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
