/*
 * Handles the cancel button by closing DefenceAct's delete dialog.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.DefenceAct;

import app.dialog.ConfirmDialog;

public class DefenceDismissListener implements ConfirmDialog.NoClickCallback {
    public final DefenceAct activity;

    public DefenceDismissListener(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        // This closes the activity's delete dialog, not the dialog passed in.
        DefenceAct.getDeleteDialog(activity).dismiss();
    }
}
