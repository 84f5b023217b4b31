package app.ui.misc;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the confirm dialog. The WebChromeHandler argument is not kept.
 */
public class JsKeyBlocker implements DialogInterface.OnKeyListener {
    public JsKeyBlocker(WebChromeHandler web) {
    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        // consume every key so keys never close the dialog
        return true;
    }
}
