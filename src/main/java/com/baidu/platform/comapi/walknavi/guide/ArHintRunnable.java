/*
 * Runnable that shows nothing itself: it only records the AR hint as shown in the engine
 * preferences, and only while the guide still holds an activity.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;

public class ArHintRunnable implements Runnable {
    public final WalkGuide guide;

    public ArHintRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        if (this.guide.activity != null) {
            NaviEngineHolder.instance.getPreferences().putBoolean("WALKNAVI_AR_HINT_HAS_SHOW", true);
        }
    }
}
