/*
 * Closes the ConfirmDialog given to its cancel callback, acting on that dialog and not on any
 * fragment field.
 */
package app.ui.listener;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class IndexCancelListener implements ConfirmDialog.NoClickCallback {
    public IndexCancelListener(IndexFrag frag) {
    }

    @Override
    public void onClick(ConfirmDialog dialogUtils) {
        dialogUtils.dismiss();
    }
}
