/*
 * Cancel-button handler for a ConfirmDialog that only dismisses the dialog; it does not keep the
 * presenter passed in.
 */
package app.presenter;

import app.dialog.ConfirmDialog;

public class CancelDialogListener implements ConfirmDialog.NoClickCallback {
    public CancelDialogListener(TripSearchPresenter presenter) {
    }

    @Override
    public void onClick(ConfirmDialog dlg) {
        dlg.dismiss();
    }
}
