/*
 * Runnable that reads the map controller's current status and sets that same status back, making
 * the controller reapply its present state.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;

public class MapStatusRefreshRunnable implements Runnable {
    public final WalkGuide guide;

    public MapStatusRefreshRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        MapStatus status = NaviEngineHolder.instance.getMapController().getMapStatus();
        NaviEngineHolder.instance.getMapController().setMapStatus(status);
    }
}
