/*
 * Cancels the pending JavaScript result when the dialog itself is cancelled, for example by the
 * back key or an outside touch, not through a button.
 */
package app.google.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsResultCancelListener implements
        DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsResultCancelListener(AlarmLocWebChromeClient client, JsResult result) {
        super();
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
