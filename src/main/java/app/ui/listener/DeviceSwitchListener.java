/*
 * Each switch operation reads the first stored device and passes it to the map delegate's
 * getAdjacentDevice with "-1" or "+1". The returned device then goes to a task on a new thread,
 * which displays it and stores it. The store therefore acts as the pointer to the current device.
 * A switch made before the previous task has finished still reads the old device.
 */
package app.ui.listener;

import app.db.crud.CrudDao;
import app.map.device.DeviceOverlayManager;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libbaidumap.view.DevicesSwitchView;
import com.calrolix.ffb.libcomentity.DeviceInfo;

/**
 * 设备前后切换的回调
 */
public class DeviceSwitchListener implements DevicesSwitchView.SwitchOperation {

    public final ShowMoreDeviceFrag frag;
    public final CrudDao store;

    public DeviceSwitchListener(ShowMoreDeviceFrag frag, CrudDao store) {
        this.frag = frag;
        this.store = store;
    }

    @Override
    public void previous() {
        // With no stored device there is nothing to switch from, so the call returns before
        // touching the map or starting a thread.
        DeviceInfo info = (DeviceInfo) this.store.findFirst(new DeviceInfo());
        if (info == null) return;
        info = ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).getAdjacentDevice("-1", info);
        Thread task = new Thread(new DevicePrevTask(this, info));
        task.start();
    }

    @Override
    public void next() {
        DeviceInfo info = (DeviceInfo) this.store.findFirst(new DeviceInfo());
        if (info == null) return;
        info = ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).getAdjacentDevice("+1", info);
        Thread task = new Thread(new DeviceNextTask(this, info));
        task.start();
    }
}
