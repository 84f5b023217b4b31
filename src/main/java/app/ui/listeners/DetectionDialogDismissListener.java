/*
 * Sets the detection screen's warnDialog field back to null when the warning dialog is dismissed,
 * so the screen no longer holds a closed dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.DetectionAct;

public class DetectionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final DetectionAct detectionAct;

    public DetectionDialogDismissListener(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        detectionAct.warnDialog = (ConfirmDialog) null;
    }
}
