/*
 * Background step started by DeviceSwitchListener.previous that shows its device on the index page
 * and then makes it the only stored device.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DevicePrevTask implements Runnable {

    public final DeviceSwitchListener owner;
    public final DeviceInfo info;

    public DevicePrevTask(DeviceSwitchListener owner, DeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        //将最新数据放入主页
        ShowMoreDeviceFrag.getIndexFrag(this.owner.frag).onDeviceInfo(this.info);
        //删除并更新数据库
        this.owner.store.deleteAll();
        // Inserting after deleteAll leaves a single stored device, so the next switch reads this
        // one as its starting point.
        this.owner.store.insert(this.info);
    }
}
