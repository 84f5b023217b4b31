/*
 * Dialog button listener that confirms the page's pending JsResult when pressed. The chrome client
 * argument is not kept.
 */
package app.web.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsConfirmListener(BridgeChromeClient bridgeChromeClient, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        result.confirm();
    }
}
