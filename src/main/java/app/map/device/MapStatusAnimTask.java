/*
 * Runnable that animates the given map to the captured status update; the owner argument is
 * accepted but not kept, so only the passed map is touched.
 */
package app.map.device;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;

public class MapStatusAnimTask implements Runnable {
    private final BaiduMap map;
    private final MapStatusUpdate update;

    public MapStatusAnimTask(DeviceOverlayManager owner, BaiduMap map, MapStatusUpdate update) {
        this.map = map;
        this.update = update;
    }

    @Override
    public void run() {
        map.animateMapStatus(update);
    }
}
