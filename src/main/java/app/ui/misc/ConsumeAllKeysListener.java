/*
 * Dialog key listener that reports every key event as handled, so keys such as Back never reach
 * the dialog's default handling; the constructor argument is ignored.
 */
package app.ui.misc;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class ConsumeAllKeysListener implements DialogInterface.OnKeyListener {
    public ConsumeAllKeysListener(WebChromeHandler jsDialogChromeClient) {

    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
