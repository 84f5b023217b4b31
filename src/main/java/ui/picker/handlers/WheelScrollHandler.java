/*
 * Animation step for WheelView: each message advances the scroller, scrolls the wheel by the
 * change, and reschedules itself until the scroller finishes.
 */
package ui.picker.handlers;

import android.os.Handler;
import android.os.Message;

import com.calrolix.timepicker.view.WheelView;

public class WheelScrollHandler extends Handler {
    public final WheelView wheel;

    public WheelScrollHandler(WheelView wheelView) {
        this.wheel = wheelView;
    }

    public void handleMessage(Message message) {
        WheelView.getScroller(this.wheel).computeScrollOffset();
        int currY = WheelView.getScroller(this.wheel).getCurrY();
        // lastScrollY minus the new position gives the pixels to scroll this step; lastScrollY is
        // updated before scrolling so the next step measures from here.
        int i = WheelView.getLastScrollY(this.wheel) - currY;
        WheelView.setLastScrollY(this.wheel, currY);
        if (i != 0) {
            WheelView.doScroll(this.wheel, i);
        }
        // Within one pixel of the target, the scroller is forced to finish, so the animation ends
        // without further steps.
        if (Math.abs(currY - WheelView.getScroller(this.wheel).getFinalY()) < 1) {
            WheelView.getScroller(this.wheel).getFinalY();
            WheelView.getScroller(this.wheel).forceFinished(true);
        }
        // While unfinished, the same what is resent. Once finished, message 0 (sent after a fling)
        // leads to justify, and any other message leads to finishScrolling.
        if (!WheelView.getScroller(this.wheel).isFinished()) {
            WheelView.getAnimationHandler(this.wheel).sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            WheelView.justify(this.wheel);
        } else {
            this.wheel.finishScrolling();
        }
    }
}
