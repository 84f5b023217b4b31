package app.ui.misc;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the prompt dialog. The WebChromeHandler argument is not kept.
 */
public class JsPromptKeyBlocker implements DialogInterface.OnKeyListener {
    public JsPromptKeyBlocker(WebChromeHandler web) {

    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        // consume Back so it never closes the prompt
        return arg1 == KeyEvent.KEYCODE_BACK;
    }
}
