/*
 * Passes the held device, with the string "0", to getAdjacentDevice on the map delegate cast to
 * DeviceOverlayManager, and discards the returned value.
 */
package app.ui.listener;

import app.map.device.DeviceOverlayManager;
import com.calrolix.ffb.baseview.view.frag.ShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceLocateTask implements Runnable {

    public final ShowMoreDeviceFrag frag;
    public final DeviceInfo info;

    public DeviceLocateTask(ShowMoreDeviceFrag frag, DeviceInfo info) {
        this.frag = frag;
        this.info = info;
    }

    @Override
    public void run() {
        ((DeviceOverlayManager) ShowMoreDeviceFrag.getMapHelper(this.frag).getMapDelegate()).getAdjacentDevice("0", this.info);
    }
}
