// Stand-in for the Baidu walk-navigation SDK's navigation state: whether the indoor floor picker
// may show (it may while guiding, not while browsing route segments).
package com.baidu.platform.comapi.wnplatform.state;

public class NaviState {
    public static final NaviState instance = new NaviState();

    public boolean indoorFloorsAllowed = true;

    public boolean canShowIndoorFloors() {
        return indoorFloorsAllowed;
    }

    public boolean shouldHideIndoorFloors() {
        return !indoorFloorsAllowed;
    }
}
