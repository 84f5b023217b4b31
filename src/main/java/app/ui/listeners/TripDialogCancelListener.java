/*
 * Cancel callback for a trip confirm dialog; it only dismisses the dialog it is given.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.TripAct;

import app.dialog.ConfirmDialog;

/**
 * 功能描述：取消按钮点击事件
 */

public class TripDialogCancelListener implements ConfirmDialog.NoClickCallback {

    public TripDialogCancelListener(TripAct activity) {
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
