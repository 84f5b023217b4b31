/*
 * Key listener for the alarm location prompt dialog that consumes only the back key.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class AlarmLocKeyListener implements DialogInterface.OnKeyListener {

    public AlarmLocKeyListener(AlarmLocWebChromeClient outer) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.join("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        // Returning true for KEYCODE_BACK stops back from cancelling the prompt; every other key
        // returns false and reaches the dialog as usual.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
