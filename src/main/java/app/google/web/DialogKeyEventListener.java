/*
 * Dialog key listener for dialogs built with a StreetViewWebChromeClient; like the alarm-location
 * variant, its result never depends on the key code or event.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

/**
 * 处理对话框关键事件监听
 */
public class DialogKeyEventListener implements DialogInterface.OnKeyListener {
    public DialogKeyEventListener(StreetViewWebChromeClient client) {
        super();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concat("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        // Returning true consumes every key, so the dialog never runs its default back-key
        // dismissal.
        return true;
    }
}
