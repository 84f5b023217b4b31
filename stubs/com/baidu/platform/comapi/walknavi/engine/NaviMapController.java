// Stand-in for the Baidu walk-navigation SDK's map controller: the map view navigation draws on
// (a()), its status (j() / getMapStatus(), set with setMapStatus) and its rotation h() in degrees.
package com.baidu.platform.comapi.walknavi.engine;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

public class NaviMapController {
    public MapView mapView;

    public MapView a() {
        return mapView;
    }

    public double h() {
        MapStatus status = j();
        return status == null ? 0 : status.rotate;
    }

    public MapStatus j() {
        return getMapStatus();
    }

    public MapStatus getMapStatus() {
        return mapView == null ? null : mapView.getMap().getMapStatus();
    }

    public void setMapStatus(MapStatus status) {
        if (mapView != null && status != null) {
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        }
    }
}
