/*
 * Runnable that places the owner's info bubble with the captured map layout params and then fills
 * it with the captured device. If the bubble already has a parent it is re-laid out there;
 * otherwise it is added to the owner's map container.
 */
package app.map.device;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapViewLayoutParams;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class ViewLayoutDeviceAltTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final MapViewLayoutParams params;
    private final DeviceInfo info;

    public ViewLayoutDeviceAltTask(DeviceOverlayManager owner, MapViewLayoutParams params, DeviceInfo info) {
        this.owner = owner;
        this.params = params;
        this.info = info;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) DeviceOverlayManager.getBubbleLayout(owner).getParent();
        if (parent != null) {
            parent.updateViewLayout(DeviceOverlayManager.getBubbleLayout(owner), params);
        } else {
            DeviceOverlayManager.getMapContainer(owner).addView(DeviceOverlayManager.getBubbleLayout(owner), params);
        }
        // Layout is applied before the content update, so the bubble is already in the view tree
        // when updateBubble runs.
        DeviceOverlayManager.getBubbleLayout(owner);
        owner.updateBubble(owner.context, info);
    }
}
