/*
 * Runnable that asks the guide to show its hint, passing true and a fixed drawable resource id.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.calrolix.cloudsmarttrip.R;

public class ShowHintRunnable implements Runnable {
    public final WalkGuide guide;

    public ShowHintRunnable(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        this.guide.showHint(true, R.drawable.$avd_hide_password__2);
    }
}
