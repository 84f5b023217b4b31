/*
 * Key listener for the play back prompt dialog; it consumes only the Back key.
 */
package app.google.web;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;

public class PromptKeyListener implements DialogInterface.OnKeyListener {

    public PromptKeyListener(PlayBackChromeClient owner) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        String logText = "keyCode==" + keyCode + "event=" + event;
        boolean debug = DebugLog.debugEnabled;
        // The dialog consults this listener before its input field, so consuming only Back keeps
        // the dialog from being backed out while letting typing through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
