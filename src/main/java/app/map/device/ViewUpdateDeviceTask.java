/*
 * Runnable that moves the owner's info bubble within the given container using the captured
 * params, then refills it with the captured device.
 */
package app.map.device;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapViewLayoutParams;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class ViewUpdateDeviceTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final ViewGroup container;
    private final MapViewLayoutParams params;
    private final DeviceInfo info;

    public ViewUpdateDeviceTask(DeviceOverlayManager owner, ViewGroup container, MapViewLayoutParams params, DeviceInfo info) {
        this.owner = owner;
        this.container = container;
        this.params = params;
        this.info = info;
    }

    @Override
    public void run() {
        // There is no try/catch here, so if the bubble is not a child of the container the
        // exception propagates and the bubble is not refreshed.
        container.updateViewLayout(DeviceOverlayManager.getBubbleLayout(owner), params);
        DeviceOverlayManager.getBubbleLayout(owner);
        owner.updateBubble(owner.context, info);
    }
}
