/*
 * Clears the CommandDialog's dialog reference on dismiss, so a later dismissDialog does nothing
 * and a new dialog can be assigned.
 */
package app.presenter;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final CommandDialog dialogFragment;

    public DialogDismissListener(CommandDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialogFragment.dialog = null;
    }
}
