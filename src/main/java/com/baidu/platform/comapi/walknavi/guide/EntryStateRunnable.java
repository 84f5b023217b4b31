/*
 * Runnable that, each time it runs, tells the engine-wide voice component to run its entry-state
 * handling.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;

public class EntryStateRunnable implements Runnable {
    public final WalkGuide guide;

    public EntryStateRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        NaviEngineHolder.instance.getVoice().runEntryState();
    }
}
