/*
 * Dialog key listener that consumes every key event by always returning true, so back and other
 * keys never reach the dialog's own handling.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class JsDialogKeyListenerB implements DialogInterface.OnKeyListener {
    public JsDialogKeyListenerB(MapWebChromeClient mapWebChromeClient) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concatPairs("keyCode==", keyCode, "event=", event);
        boolean b = DebugLog.debugEnabled;
        return true;
    }
}
