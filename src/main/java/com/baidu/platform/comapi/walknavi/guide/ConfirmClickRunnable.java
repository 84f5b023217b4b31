/*
 * Runnable that passes a fixed click-event string to the engine's voice component, but only once
 * navigation has started; before that it does nothing.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.engine.NaviEngineHolder;

public class ConfirmClickRunnable implements Runnable {
    public final WalkGuide guide;

    public ConfirmClickRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        if (NaviEngineHolder.instance.getNavi().isStarted()) {
            NaviEngineHolder.instance.getVoice().run("[回车位]按钮点击");
        }
    }
}
