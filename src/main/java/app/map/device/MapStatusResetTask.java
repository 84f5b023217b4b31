/*
 * Runnable that animates the owner's map to the captured status update and, after requesting the
 * animation, clears the owner's fitBounds flag.
 */
package app.map.device;

import com.baidu.mapapi.map.MapStatusUpdate;

public class MapStatusResetTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final MapStatusUpdate update;

    public MapStatusResetTask(DeviceOverlayManager owner, MapStatusUpdate update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void run() {
        DeviceOverlayManager.getMap(owner).animateMapStatus(update);
        owner.fitBounds = false;
    }
}
