/*
 * Wraps a Baidu MapView. The constructor creates a DeviceOverlayManager as the overlay delegate.
 * setupMap then binds a view to that delegate, records the map and marks the Baidu type as current
 * in MapSelector. setupMap must run before setZoomControlsVisible, which dereferences mapView.
 */
package app.pano;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import app.device.poll.MapSelector;
import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;

public class MapController {
    public Context context;
    public OverlayCallback mapDelegate;

    public MapView mapView = null;
    public BaiduMap baiduMap;

    public MapController(Context context) {
        this.context = context;
        getMapDelegate();
    }

    public OverlayCallback getMapDelegate() {
        if (mapDelegate == null) {
            mapDelegate = new DeviceOverlayManager(context);
        }
        return mapDelegate;
    }

    /**
     * The casts need mapDelegate to still be the DeviceOverlayManager that the constructor
     * created; any other OverlayCallback there throws ClassCastException.
     */
    public BaiduMap setupMap(MapView container, float gpsZoom) {
        ((DeviceOverlayManager) mapDelegate).mapContainer = container;
        this.mapView = container;
        this.baiduMap = mapView.getMap();
        this.mapView.showZoomControls(true);
        ((DeviceOverlayManager) mapDelegate).bindMap(baiduMap, gpsZoom);
        MapSelector.mapType = MapSelector.baiduType;
        return baiduMap;
    }

    public void setZoomControlsVisible(boolean visible) {
        // Only the map view's second child is toggled, and only when it is an ImageView or
        // ZoomControls. INVISIBLE keeps its layout space.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            if (visible) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);

            }
        }
    }
}
