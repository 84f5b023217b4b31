/*
 * Runnable that re-applies the captured layout params to the owner's info bubble inside the given
 * container; failures, such as the bubble not being a child of that container, are printed and
 * swallowed.
 */
package app.map.device;

import android.view.ViewGroup;

import com.baidu.mapapi.map.MapViewLayoutParams;

public class ViewLayoutUpdater implements Runnable {
    private final DeviceOverlayManager owner;
    private final ViewGroup container;
    private final MapViewLayoutParams params;

    public ViewLayoutUpdater(DeviceOverlayManager owner, ViewGroup container, MapViewLayoutParams params) {
        this.owner = owner;
        this.container = container;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            container.updateViewLayout(DeviceOverlayManager.getBubbleLayout(owner), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
