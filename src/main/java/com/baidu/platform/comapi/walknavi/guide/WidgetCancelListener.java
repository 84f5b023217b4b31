/*
 * Dialog callback that cancels the guide's countdown timer when one exists; with no timer the
 * click does nothing.
 */
package com.baidu.platform.comapi.walknavi.guide;

import com.baidu.platform.comapi.walknavi.widget.NaviDialog;

public class WidgetCancelListener implements NaviDialog.WidgetCallback {
    public final WalkGuide guide;

    public WidgetCancelListener(WalkGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onClick() {
        if (this.guide.countDownTimer != null) {
            this.guide.countDownTimer.cancel();
        }
    }
}
