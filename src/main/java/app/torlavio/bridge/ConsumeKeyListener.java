/*
 * Dialog key listener that consumes only Back. Every other key returns false and gets the dialog's
 * normal handling.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class ConsumeKeyListener implements DialogInterface.OnKeyListener {

    public ConsumeKeyListener(TrackWebChromeClient host) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        StringUtils.concatValues("keyCode==", keyCode, "event=", event);
        boolean debugEnabled = DebugLog.debugEnabled;
        // Consumes Back, which keeps it from closing the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
