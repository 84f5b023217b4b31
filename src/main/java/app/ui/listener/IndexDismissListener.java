/*
 * Serves as a ConfirmDialog cancel callback that dismisses the dialog it is given and changes no
 * other state.
 */
package app.ui.listener;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class IndexDismissListener implements ConfirmDialog.NoClickCallback {
    public IndexDismissListener(IndexFrag frag) {
    }

    @Override
    public void onClick(ConfirmDialog dialogUtils) {
        dialogUtils.dismiss();
    }
}
