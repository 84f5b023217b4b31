package app.map.device;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Records the zoom after each map move and passes a matching value to echoValue.
 */
public class ZoomLevelListener implements BaiduMap.OnMapStatusChangeListener {
    private final DeviceOverlayManager owner;

    public ZoomLevelListener(DeviceOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * Thresholds are tested from highest down, so the first match wins. Closer zoom gives a
     * smaller value: zoom 18.5 gives 3, 16 gives 9, 13 gives 16, and anything below 3 gives 64.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // currentZoom is stored before the thresholds are checked, so it always holds the latest
        // finished zoom.
        owner.currentZoom = status.zoom;
        float zoomLevel = owner.currentZoom;
        if (zoomLevel >= 18.0F)
            DeviceOverlayManager.echoValue(owner, 3.0D);
        else if (zoomLevel >= 15.0F)
            DeviceOverlayManager.echoValue(owner, 9.0D);
        else if (zoomLevel >= 12.0F)
            DeviceOverlayManager.echoValue(owner, 16.0D);
        else if (zoomLevel >= 9.0F)
            DeviceOverlayManager.echoValue(owner, 25.0D);
        else if (zoomLevel >= 6.0F)
            DeviceOverlayManager.echoValue(owner, 36.0D);
        else if (zoomLevel >= 3.0F)
            DeviceOverlayManager.echoValue(owner, 49.0D);
        else
            DeviceOverlayManager.echoValue(owner, 64.0D);
    }
}
