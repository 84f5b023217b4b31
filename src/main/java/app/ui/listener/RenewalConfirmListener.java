/*
 * On the renewal dialog's confirm button, starts RenewalOfServiceChargesAct with the device
 * captured at construction in the intent under the "deviceInfo" extra, then dismisses the dialog.
 */
package app.ui.listener;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import com.calrolix.ffb.common.view.act.RenewalOfServiceChargesAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class RenewalConfirmListener implements ConfirmDialog.YesClickCallback {

    public final DevicesListFrag frag;
    public final DeviceInfo deviceInfo;
    public RenewalConfirmListener(DevicesListFrag frag, DeviceInfo deviceInfo) {
        this.frag = frag;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onClick(ConfirmDialog dialogUtils) {
        Intent intent = new Intent();
        intent.putExtra("deviceInfo", deviceInfo);
        frag.startActivity3(frag.getContext(), RenewalOfServiceChargesAct.class, intent);
        dialogUtils.dismiss();
    }
}
