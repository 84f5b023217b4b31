// Stand-in for the Baidu map SDK's ItemizedOverlay: a group of markers added to one map view's
// map and removed together.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {
    public final Drawable defaultMarker;
    public final MapView mapView;
    public final List<Overlay> items = new ArrayList<Overlay>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(OverlayOptions options) {
        if (mapView != null) {
            items.add(mapView.getMap().addOverlay(options));
        }
    }

    public void removeAll() {
        for (Overlay o : items) {
            o.remove();
        }
        items.clear();
    }
}
