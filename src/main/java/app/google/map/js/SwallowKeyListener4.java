package app.google.map.js;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.AppConfig;
import util.StringUtils;

public class SwallowKeyListener4 implements DialogInterface.OnKeyListener {

    /**
     * Constructor.
     * @param client web chrome client
     */
    public SwallowKeyListener4(final GoogleWebChromeClient client) {
    }

    /**
     * Returning true consumes Back, so it cannot close the dialog; other keys reach the field.
     */
    @Override
    public boolean onKey(final DialogInterface arg0, final int keyCode, final KeyEvent event) {
        StringUtils.d("keyCode==", keyCode, "event=", event);
        boolean debug = AppConfig.debug;
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
