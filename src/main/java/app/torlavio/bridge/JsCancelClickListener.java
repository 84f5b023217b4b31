/*
 * Dialog button listener that answers a web page's JavaScript dialog with cancel. The WebView
 * waits until its JsResult is confirmed or cancelled.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelClickListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsCancelClickListener(TrackWebChromeClient host, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
