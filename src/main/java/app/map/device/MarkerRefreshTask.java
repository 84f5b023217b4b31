/*
 * Rebuilds the owner's multi-device markers from a fresh list. Every existing multi-device marker
 * is first removed from the map and has its icon bitmap recycled. Then either a task is posted to
 * the bubble view that detaches the info bubble, when the list is null or empty, or the list, the
 * selected device, the fit flag and a new bounds builder are handed to the owner to draw the new
 * markers.
 */
package app.map.device;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLngBounds;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarkerRefreshTask implements Runnable {
    /**
     * Package-private so RemoveDeviceViewTask can reach the owner through this task.
     */
    final DeviceOverlayManager owner;
    private final List list;
    private final DeviceInfo info;
    private final boolean fit;

    public MarkerRefreshTask(DeviceOverlayManager owner, List list, DeviceInfo info, boolean fit) {
        this.owner = owner;
        this.list = list;
        this.info = info;
        this.fit = fit;
    }

    @Override
    public void run() {
        // Locks on this task instance, so only concurrent runs of the same task object are
        // serialized.
        synchronized (this) {
            try {
                if (owner.multiMarkers != null && owner.multiMarkers.size() > 0) {
                    Iterator iterator = owner.multiMarkers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Marker marker = (Marker) entry.getValue();
                        marker.remove();
                        if (marker.getIcon() != null)
                            marker.getIcon().recycle();
                    }
                }
                // Clearing happens before this check, so an empty list still removes the old
                // markers from the map.
                if (list == null || list.size() <= 0) {
                    DeviceOverlayManager.getBubbleLayout(owner).post(new RemoveDeviceViewTask(this));
                    return;
                }
                LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
                DeviceOverlayManager.refreshMultiDevices(owner, list, info, fit, latLngBounds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
