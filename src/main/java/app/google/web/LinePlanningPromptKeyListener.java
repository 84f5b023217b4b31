/*
 * Key listener for line planning prompt dialogs that consumes only the back key.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class LinePlanningPromptKeyListener implements DialogInterface.OnKeyListener {

    public LinePlanningPromptKeyListener(LinePlanningChromeClient outer) {

    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.join("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        // Returning true for KEYCODE_BACK keeps back from cancelling the prompt; other keys, such
        // as typing into the input, pass through to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
