/*
 * On confirming the safe-mode dialog, sends a SAFEON or SAFEOFF command to the first device in the
 * user device store, choosing between them with the safeOn flag fixed at construction. A
 * ShowContentCallback built from the presenter and the same flag receives the result. When the
 * store yields no device no command is sent, but the dialog is dismissed in both cases.
 */
package app.ui.listener;

import app.cache.store.StorageManager;
import app.command.AddressLookup;
import app.db.crud.CrudDao;
import app.dialog.ConfirmDialog;
import app.presenter.DevicePresenter2;
import app.presenter.ShowContentCallback;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class SafeModeConfirmListener implements ConfirmDialog.YesClickCallback {
    public final boolean safeOn;
    public final IndexFrag frag;
    public SafeModeConfirmListener(IndexFrag frag, boolean safeOn) {
        this.frag = frag;
        this.safeOn = safeOn;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onClick(ConfirmDialog dialogUtils) {
        DevicePresenter2 presenter = frag.devicePresenter;
        boolean safeOn1 = safeOn;
        CrudDao deviceDao = StorageManager.getInstance(presenter.context24).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = (DeviceInfo) deviceDao.findFirst(deviceInfo);
        if (deviceInfo != null) {
            String cmdText = safeOn1 ? "SAFEON" : "SAFEOFF";
            // The command is addressed by the device's SIM id, and its three remaining fields are
            // empty strings.
            CmdEntity cmdEntity = new CmdEntity(deviceInfo.getSim_id(), cmdText, "", "", "");
            AddressLookup.sendCommand(presenter.context24, true, cmdEntity, new ShowContentCallback(presenter, safeOn1));
        }
        dialogUtils.dismiss();
    }
}
