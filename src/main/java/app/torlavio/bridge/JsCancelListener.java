/*
 * Cancels the JsResult when the dialog is cancelled without a button, such as by Back, so the page
 * still gets an answer.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelListener implements DialogInterface.OnCancelListener {

    public final JsResult result;

    public JsCancelListener(TrackWebChromeClient host, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
