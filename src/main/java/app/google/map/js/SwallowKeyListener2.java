package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.AppConfig;
import util.StringUtils;

/**
 * Consumes every key press while the dialog is shown.
 */
public class SwallowKeyListener2 implements DialogInterface.OnKeyListener {

    /**
     * Constructor.
     *
     * @param client web chrome client
     */
    public SwallowKeyListener2(final GoogleWebChromeClient client) {
    }

    /**
     * Returning true consumes every key, Back included, so the dialog can only be closed through
     * its buttons.
     */
    @Override
    public boolean onKey(final DialogInterface arg0, final int keyCode, final KeyEvent event) {
        StringUtils.d("keyCode==", keyCode, "event=", event);
        boolean debug = AppConfig.debug;
        return true;
    }
}
