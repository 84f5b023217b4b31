/*
 * Dialog button listener that cancels the pending JavaScript dialog result, so a page's confirm()
 * gets false; the chrome-client argument is ignored.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelListener2 implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsCancelListener2(WebChromeHandler jsDialogChromeClient, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        result.cancel();
    }
}
