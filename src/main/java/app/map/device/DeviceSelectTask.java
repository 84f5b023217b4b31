/*
 * Runnable that, when run, refills the owner's info bubble with the device captured at
 * construction, using the owner's context.
 */
package app.map.device;

import com.calrolix.ffb.libcomentity.DeviceInfo;

public class DeviceSelectTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final DeviceInfo info;

    public DeviceSelectTask(DeviceOverlayManager owner, DeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        DeviceOverlayManager.getBubbleLayout(owner);
        owner.updateBubble(owner.context, info);
    }
}
