/*
 * Runnable that asks the guide's guidance controller to refresh, doing nothing while no controller
 * is set.
 */
package com.baidu.platform.comapi.walknavi.guide;

public class RefreshRunnable implements Runnable {
    public final WalkGuide guide;

    public RefreshRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        if (this.guide.guidanceController != null) {
            this.guide.guidanceController.refresh();
        }
    }
}
