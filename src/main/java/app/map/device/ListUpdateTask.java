/*
 * Runnable that, when run, bulk-inserts the captured list into the owner's device cache, the same
 * cache MarkerClickListener queries by sim_id.
 */
package app.map.device;

import java.util.List;


public class ListUpdateTask implements Runnable {
    private final DeviceOverlayManager owner;
    private final List list;

    public ListUpdateTask(DeviceOverlayManager owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        DeviceOverlayManager.getDeviceCache(owner).insertAll(list);
    }
}
