package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.AppConfig;
import util.StringUtils;

/**
 * Consumes Back presses while the dialog is shown.
 */
public class SwallowKeyListener implements DialogInterface.OnKeyListener {

    /**
     * Constructor.
     * @param client web chrome client
     */
    public SwallowKeyListener(final MapWebChromeClient client) {
    }

    /**
     * Returning true consumes Back, so the dialog cannot be dismissed by it; other keys reach the
     * text field.
     */
    @Override
    public boolean onKey(final DialogInterface arg0, final int keyCode, final KeyEvent event) {
        StringUtils.d("keyCode==", keyCode, "event=", event);
        boolean debug = AppConfig.debug;
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
