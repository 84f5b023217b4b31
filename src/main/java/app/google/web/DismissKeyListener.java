/*
 * Dialog key listener that returns true for every key, so Back and all other keys are consumed
 * before the dialog's default key handling runs.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

class DismissKeyListener implements DialogInterface.OnKeyListener {
    DismissKeyListener(AlarmLocWebChromeClient client) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concatPairs("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        return true;
    }
}
