/*
 * Closes the confirm dialog that was cancelled; the activity argument is not kept.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AppMsgTelAlarmNotifyAct;

import app.dialog.ConfirmDialog;

public class CancelDialogListener implements ConfirmDialog.NoClickCallback {

    public CancelDialogListener(AppMsgTelAlarmNotifyAct activity) {

    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
