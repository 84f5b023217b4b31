/*
 * Dialog button listener that confirms the web page's pending JsResult, which answers the
 * JavaScript alert or confirm positively.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsConfirmClickListener(TrackWebChromeClient host, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
