/*
 * Dialog key listener that confirms the pending JsResult on any key event, including back, and
 * consumes the event so the dialog does not handle it.
 */
package app.web.bridge;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsResult;

public class JsKeyConfirmListener implements DialogInterface.OnKeyListener {
    public final JsResult result;

    public JsKeyConfirmListener(BridgeChromeClient bridgeChromeClient, JsResult result) {
        this.result = result;

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        result.confirm();
        return true;
    }
}
