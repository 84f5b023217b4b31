/*
 * Closes the fragment's current confirm dialog when the cancel button is pressed, acting on the
 * fragment's field rather than on the dialog passed in.
 */
package app.ui.listener;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;

public class DevicesCancelListener implements ConfirmDialog.NoClickCallback {
    public final DevicesListFrag frag;
    public DevicesCancelListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(ConfirmDialog dialogUtils) {
        frag.confirmDialog.dismiss();
    }
}
