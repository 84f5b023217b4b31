/*
 * Keeps the guide's floor picker in step with the base map's indoor mode: leaving indoor mode or
 * getting no indoor info hides the picker, while entering it shows the floors when the navigation
 * state allows.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.platform.comapi.wnplatform.state.NaviState;

public class IndoorMapListener implements BaiduMap.OnBaseIndoorMapListener {
    public final WalkGuide guide;

    public IndoorMapListener(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onBaseIndoorMapMode(boolean enable, MapBaseIndoorMapInfo mapBaseIndoorMapInfo) {
        if (!enable || mapBaseIndoorMapInfo == null) {
            this.guide.floorPicker.hide();
        } else if (NaviState.instance.canShowIndoorFloors()) {
            this.guide.floorPicker.showFloors(mapBaseIndoorMapInfo);
        }
    }
}
