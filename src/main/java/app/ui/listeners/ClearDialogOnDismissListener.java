/*
 * Sets the detection screen's loadingDialog field back to null when that dialog is dismissed, so
 * the screen no longer holds a closed dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.act.DetectionAct;

public class ClearDialogOnDismissListener implements DialogInterface.OnDismissListener {
    public final DetectionAct detectionAct;

    public ClearDialogOnDismissListener(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        detectionAct.loadingDialog = null;
    }
}
