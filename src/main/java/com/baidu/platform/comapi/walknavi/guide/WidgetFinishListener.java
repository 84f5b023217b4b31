/*
 * Dialog callback that, with a countdown timer present, runs its finish handling at once and then
 * cancels it; with no timer it exits the guide directly.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.widget.NaviDialog;

public class WidgetFinishListener implements NaviDialog.WidgetCallback {
    public final WalkGuide guide;

    public WidgetFinishListener(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick() {
        if (this.guide.countDownTimer != null) {
            this.guide.countDownTimer.onFinish();
            this.guide.countDownTimer.cancel();
            return;
        }
        this.guide.exit();
    }
}
