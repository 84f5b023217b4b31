// Stand-in for the Baidu map SDK's Projection: converts between map points and screen pixels for
// a map status and map size (Web Mercator, 256 px tiles, map centre at the view centre).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    /** Longitude to the world's x in 0..1. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the world's y in 0..1 (north at 0). */
    static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double scale() {
        return 256 * Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng p) {
        double s = scale();
        double x = (worldX(p.longitude) - worldX(status.target.longitude)) * s + width / 2.0;
        double y = (worldY(p.latitude) - worldY(status.target.latitude)) * s + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        double s = scale();
        double wx = worldX(status.target.longitude) + (p.x - width / 2.0) / s;
        double wy = worldY(status.target.latitude) + (p.y - height / 2.0) / s;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360 - 180);
    }
}
