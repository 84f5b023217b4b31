/*
 * Dialog button listener that confirms the pending JavaScript dialog result, so the page's
 * confirm() gets true; the chrome-client argument is ignored.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsConfirmListener(WebChromeHandler jsDialogChromeClient, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        result.confirm();
    }
}
