/*
 * Answers the confirm dialog's Yes button on the detection screen by only dismissing the dialog;
 * the screen argument is not kept.
 */
package app.ui.listeners;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.DetectionAct;

public class DismissOnConfirmListener implements ConfirmDialog.YesClickCallback {
    public DismissOnConfirmListener(final DetectionAct detectionAct) {
    }

    @Override
    public void onClick(final ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }
}
