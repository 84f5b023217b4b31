/*
 * Cancels the stored JsResult when the dialog itself is cancelled, such as by back key, so the
 * page script is not left blocked.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelDialogListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsCancelDialogListener(MapWebChromeClient mapWebChromeClient, JsResult result) {

        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
