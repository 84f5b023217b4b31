/*
 * Clears the fragment's confirmDialog field when a dialog is dismissed, so the fragment stops
 * holding the closed dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;

public class DevicesDismissListener implements DialogInterface.OnDismissListener {
    public final DevicesListFrag frag;
    public DevicesDismissListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        frag.confirmDialog = null;
    }
}
