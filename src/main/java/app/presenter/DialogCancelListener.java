/*
 * "No" handler for the time dialog's confirm dialog; it just dismisses the dialog.
 */
package app.presenter;

import app.dialog.ConfirmDialog;

public class DialogCancelListener implements ConfirmDialog.NoClickCallback {
    public DialogCancelListener(CustomTimeDialog timeDialog) {
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
