/*
 * Dialog key listener that returns true for every key. The dialog treats each key, Back included,
 * as handled, so Back does not close it.
 */
package app.torlavio.bridge;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.common.DebugLog;
import util.StringUtils;

public class BlockKeyListener implements DialogInterface.OnKeyListener {

    public BlockKeyListener(TrackWebChromeClient host) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        StringUtils.concatValues("keyCode==", keyCode, "event=", event);
        boolean debugEnabled = DebugLog.debugEnabled;
        return true;
    }
}
