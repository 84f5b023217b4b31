/*
 * Cancel-button handler for a ConfirmDialog that just dismisses the dialog it is given.
 */
package app.presenter;

import app.dialog.ConfirmDialog;

public class DismissListener implements ConfirmDialog.NoClickCallback {

    public DismissListener(TripSearchPresenter p) {
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
