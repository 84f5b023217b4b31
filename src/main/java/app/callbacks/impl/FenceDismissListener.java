/*
 * Handles the cancel button of AddDefenceAct's name dialog by closing it.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AddDefenceAct;

import app.dialog.ConfirmDialog;

public class FenceDismissListener implements ConfirmDialog.NoClickCallback {

    public final AddDefenceAct activity;

    public FenceDismissListener(AddDefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        // This closes the activity's editDialog field, not the dialog passed in.
        activity.editDialog.dismiss();
    }
}
