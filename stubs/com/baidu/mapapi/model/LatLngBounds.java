// Stand-in for the Baidu map SDK's LatLngBounds: the box spanned by its corners; the builder
// grows it to include each point.
package com.baidu.mapapi.model;

public class LatLngBounds {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng northeast, LatLng southwest) {
        this.northeast = northeast;
        this.southwest = southwest;
    }

    public boolean contains(LatLng p) {
        return p != null && p.latitude >= southwest.latitude && p.latitude <= northeast.latitude
                && p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
    }

    public LatLng getCenter() {
        return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
    }

    public static class Builder {
        private double north = -Double.MAX_VALUE;
        private double south = Double.MAX_VALUE;
        private double east = -Double.MAX_VALUE;
        private double west = Double.MAX_VALUE;
        private boolean empty = true;

        public Builder include(LatLng p) {
            if (p != null) {
                north = Math.max(north, p.latitude);
                south = Math.min(south, p.latitude);
                east = Math.max(east, p.longitude);
                west = Math.min(west, p.longitude);
                empty = false;
            }
            return this;
        }

        /** The box of the included points; null when none was included. */
        public LatLngBounds build() {
            return empty ? null : new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
        }
    }
}
