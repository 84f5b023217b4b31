package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

/**
 * Consumes Back key events sent to the prompt dialog, so Back cannot close it.
 */
class PromptKeyListener2 implements DialogInterface.OnKeyListener {
    PromptKeyListener2(DefenceWebChromeClient client) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        StringUtils.concatPairs("keyCode==", keyCode, "event=", event);
        boolean debug = DebugLog.debugEnabled;
        // Returning true is what blocks Back's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
