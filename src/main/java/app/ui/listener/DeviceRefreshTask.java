/*
 * Background step started by DeviceAddCallback that puts the device on the index page and then
 * replaces every stored device with it.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceRefreshTask implements Runnable {

    public final DeviceAddCallback owner;
    public final DeviceInfo info;

    public DeviceRefreshTask(DeviceAddCallback owner, DeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        ShowMoreDeviceFrag.getIndexFrag(this.owner.frag).onDeviceInfo(this.info);
        // The delete and the insert run in this order so the store ends up holding only the new
        // device.
        this.owner.store.deleteAll();
        this.owner.store.insert(this.info);
    }
}
