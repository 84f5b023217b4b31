/*
 * Does the same wiring as MapController, but for a TextureMapView. The constructor creates a
 * DeviceOverlayManager delegate, and setupMap binds the view and its map to it. Unlike
 * MapController, setupMap leaves MapSelector.mapType untouched. setupMap must run before
 * setZoomControlsVisible.
 */
package app.pano;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;

import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;

public class TextureMapController {
    public Context context;
    public OverlayCallback mapDelegate;

    public TextureMapView textureMapView = null;
    public BaiduMap baiduMap;

    public TextureMapController(Context context) {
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
     * The casts need mapDelegate to still be the DeviceOverlayManager from getMapDelegate; any
     * other OverlayCallback there throws ClassCastException.
     */
    public BaiduMap setupMap(TextureMapView container, float gpsZoom) {
        ((DeviceOverlayManager) mapDelegate).mapContainer = container;
        this.textureMapView = container;
        this.baiduMap = textureMapView.getMap();
        this.textureMapView.showZoomControls(true);
        ((DeviceOverlayManager) mapDelegate).bindMap(baiduMap, gpsZoom);
        return baiduMap;
    }

    public void setZoomControlsVisible(boolean visible) {
        // Only the second child is toggled, and only when it is an ImageView or ZoomControls.
        View child = textureMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            if (visible) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.INVISIBLE);

            }
        }
    }
}
