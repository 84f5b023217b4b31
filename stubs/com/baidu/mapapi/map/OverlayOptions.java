// Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    boolean visible = true;
    int zIndex;
    Bundle extraInfo;

    abstract Overlay create();

    Overlay fill(Overlay overlay) {
        overlay.visible = visible;
        overlay.zIndex = zIndex;
        overlay.extraInfo = extraInfo;
        return overlay;
    }
}
