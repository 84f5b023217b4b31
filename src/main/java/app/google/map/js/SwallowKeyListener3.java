/*
 * Dialog key listener that logs every key event and returns true, consuming all keys, Back
 * included, so the dialog cannot be closed or answered from the keyboard. The constructor's client
 * is not kept.
 */
package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.AppConfig;
import util.StringUtils;

public class SwallowKeyListener3 implements DialogInterface.OnKeyListener {

    /**
     * Constructor.
     * @param client web chrome client
     */
    public SwallowKeyListener3(final GoogleWebChromeClient client) {
    }

    @Override
    public boolean onKey(final DialogInterface arg0, final int keyCode, final KeyEvent event) {
        StringUtils.d("keyCode==", keyCode, "event=", event);
        boolean debug = AppConfig.debug;
        return true;
    }
}
