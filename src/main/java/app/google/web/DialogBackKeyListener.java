/*
 * Dialog key listener for dialogs built with an AlarmLocWebChromeClient; it builds a debug string
 * and reads the debug flag, but the answer it returns never depends on either.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

/**
 * 处理对话框按键，消费所有按键（包括返回键）
 *
 */
public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public DialogBackKeyListener(AlarmLocWebChromeClient client) {
        super();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concat("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        // Returning true tells Android the event is handled, so the back key cannot close a dialog
        // that uses this listener.
        return true;
    }
}
