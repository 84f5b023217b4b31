// Stand-in for the Baidu map SDK's MapStatusUpdateFactory. Zoom changes keep to the map's zoom
// range; fitting bounds picks the largest zoom (Web Mercator, 256 px tiles) that shows them whole.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return status;
            }
        };
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus.Builder(current).target(target).build();
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus.Builder(current).target(target).zoom(clamp(zoom)).build();
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus.Builder(current).zoom(clamp(zoom)).build();
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus.Builder(current).zoom(clamp(current.zoom + amount)).build();
            }
        };
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0);
    }

    /** Shows the bounds whole in width x height pixels (the map's size when 0). */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int w, final int h) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                if (bounds == null) {
                    return current;
                }
                int pw = w > 0 ? w : width > 0 ? width : 256;
                int ph = h > 0 ? h : height > 0 ? height : 256;
                double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
                double dy = Math.abs(Projection.worldY(bounds.northeast.latitude) - Projection.worldY(bounds.southwest.latitude));
                float zoom = BaiduMap.MAX_ZOOM;
                if (dx > 0 || dy > 0) {
                    double scale = Math.min(dx > 0 ? pw / dx : Double.MAX_VALUE, dy > 0 ? ph / dy : Double.MAX_VALUE);
                    zoom = (float) (Math.log(scale / 256) / Math.log(2));
                }
                return new MapStatus.Builder(current).target(bounds.getCenter()).zoom(clamp(zoom)).build();
            }
        };
    }

    static float clamp(float zoom) {
        return Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
    }
}
