/*
 * Runnable that animates the owner's map to the captured status update, reading the map from the
 * owner only when it runs.
 */
package app.map.device;

import com.baidu.mapapi.map.MapStatusUpdate;

public class MapStatusAnimator implements Runnable {
    private final DeviceOverlayManager owner;
    private final MapStatusUpdate update;

    public MapStatusAnimator(DeviceOverlayManager owner, MapStatusUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void run() {
        DeviceOverlayManager.getMap(owner).animateMapStatus(update);
    }
}
