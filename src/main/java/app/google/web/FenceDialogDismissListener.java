/*
 * No-button callback for a confirm dialog that dismisses the activity's edit-name dialog, fetched
 * through the static getEditNameDialog accessor, rather than the dialog passed in.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

import app.dialog.ConfirmDialog;

public class FenceDialogDismissListener implements ConfirmDialog.NoClickCallback {
    private final GoogleJsAddDefenceAct defenceAct;

    public FenceDialogDismissListener(GoogleJsAddDefenceAct defenceAct) {
        this.defenceAct = defenceAct;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        GoogleJsAddDefenceAct.getEditNameDialog(defenceAct).dismiss();
    }
}
