/*
 * Cancels the page's JavaScript dialog result when the dialog is cancelled.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    /**
     * The handler argument is not stored.
     */
    public JsCancelListener(WebChromeHandler web, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.result.cancel();
    }
}
