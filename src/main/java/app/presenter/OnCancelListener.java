/*
 * Handles the No button of a ConfirmDialog by dismissing it; the TimeRangeDialog argument is
 * accepted but not stored.
 */
package app.presenter;

import app.dialog.ConfirmDialog;

class OnCancelListener implements ConfirmDialog.NoClickCallback {
  public OnCancelListener(TimeRangeDialog host) {

  }

  @Override
  public void onClick(ConfirmDialog confirmDialog) {
    confirmDialog.dismiss();
  }
}
