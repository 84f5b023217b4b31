/*
 * Turns a picker confirmation into a picture command for the user's device. It reads the first
 * stored DeviceInfo from the user device store and, if one exists, sends a PICTURE command to that
 * device's SIM id through the album presenter. The argument is the first two picked items' ids
 * joined by a comma.
 */
package app.ui.listeners;

import app.picker.PickerHelper;
import com.calrolix.ffb.baseview.view.act.AlbumAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import app.db.crud.CrudDao;
import app.cache.store.StorageManager;

/**
 * 选择器确认回调
 * 职责：
 * - 获取当前设备的SIM卡号信息
 * - 发起拍照请求给服务器
 */
public class AlbumSelectionListener implements PickerHelper.OnPickedListener {
    public final AlbumAct albumAct;

    public AlbumSelectionListener(AlbumAct albumAct) {
        this.albumAct = albumAct;
    }

    @Override
    public void onPicked(BaseContent firstContent, BaseContent secondContent, BaseContent thirdContent) {
        CrudDao dao = StorageManager.getInstance(this.albumAct.getActivity()).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        DeviceInfo deviceInfo2 = (DeviceInfo) dao.findFirst(deviceInfo);
        // If no device is stored, the pick is dropped without any message.
        if (deviceInfo2 == null) {
            return;
        }

        // thirdContent is not used; for example, ids 1 and 3 give the argument "1,3".
        albumAct.presenter.sendCommand(deviceInfo2.getSim_id(), "PICTURE", firstContent.id + "," + secondContent.id, "", "", true, false);
    }
}
