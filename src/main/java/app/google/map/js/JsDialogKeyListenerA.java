/*
 * Dialog key listener that returns true for every key event, consuming it, so keys such as back
 * never reach the dialog's default handling.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class JsDialogKeyListenerA implements DialogInterface.OnKeyListener {
    public JsDialogKeyListenerA(MapWebChromeClient mapWebChromeClient) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concatPairs("keyCode==", keyCode, "event=", event);
        boolean b = DebugLog.debugEnabled;
        // 禁止响应按back键的事件
        return true;
    }
}
