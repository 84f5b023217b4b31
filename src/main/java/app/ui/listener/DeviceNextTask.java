/*
 * Background step started by DeviceSwitchListener.next that shows its device on the index page and
 * then makes it the only stored device.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceNextTask implements Runnable {

    public final DeviceSwitchListener owner;
    public final DeviceInfo info;

    public DeviceNextTask(DeviceSwitchListener owner, DeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // 将最新设备信息放入主页
        ShowMoreDeviceFrag.getIndexFrag(this.owner.frag).onDeviceInfo(this.info);
        // 数据库更新
        this.owner.store.deleteAll();
        // Deleting everything first leaves this as the only stored device, so the next findFirst
        // in DeviceSwitchListener starts from it.
        this.owner.store.insert(this.info);
    }
}
