/*
 * Runnable that shows the AR adjustment view on the shared guide and then records in the engine
 * preferences that it has been shown.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;

public class ArAdjustRunnable implements Runnable {
    public final WalkGuide guide;

    public ArAdjustRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        this.guide.showArAdjust();
        NaviEngineHolder.instance.getPreferences().putBoolean("WALKNAVI_AR_ADJUST_HAS_SHOW", true);
    }
}
