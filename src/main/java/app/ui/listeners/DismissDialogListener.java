/*
 * Answers the confirm dialog's No button by dismissing the dialog; the lock screen passed in is
 * not kept.
 */
package app.ui.listeners;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.BLELockAct;

public class DismissDialogListener implements ConfirmDialog.NoClickCallback {
    public DismissDialogListener(final BLELockAct lockAct) {
    }

    @Override
    public void onClick(final ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
