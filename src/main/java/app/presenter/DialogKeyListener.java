/*
 * Dismisses the owning CommandDialog's dialog when the back key is pressed.
 */
package app.presenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final CommandDialog commandDialogFragment;

    public DialogKeyListener(CommandDialog commandDialogFragment) {
        this.commandDialogFragment = commandDialogFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only ACTION_DOWN is acted on, so one press dismisses once instead of again on key-up.
        if ((i == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            commandDialogFragment.dismissDialog();
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs.
        return false;
    }
}
