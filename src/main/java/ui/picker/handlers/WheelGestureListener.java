/*
 * Gesture callbacks for WheelView that stop a running scroll on touch, scroll by finger movement,
 * and start a fling animation handled by WheelScrollHandler.
 */
package ui.picker.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calrolix.timepicker.view.WheelView;

public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheel;

    public WheelGestureListener(WheelView wheelView) {
        this.wheel = wheelView;
    }

    public boolean onDown(MotionEvent e) {
        // Touching a scrolling wheel stops the scroller and drops pending animation messages;
        // returns false when the wheel is idle.
        if (!WheelView.isScrollingPerformed(this.wheel)) {
            return false;
        }
        WheelView.getScroller(this.wheel).forceFinished(true);
        WheelView.clearMessages(this.wheel);
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WheelView.startScrolling(this.wheel);
        // distanceY is positive when the finger moves up, so it is negated for doScroll.
        WheelView.doScroll(this.wheel, (int) (-distanceY));
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int num = WheelView.getItemHeight(this.wheel);
        int pos = WheelView.getCurrentItem(this.wheel);
        // The fling starts from the absolute pixel position: current item times item height plus
        // the partial offset, e.g. item 3 of height 40 with offset 10 gives 130.
        WheelView.setLastScrollY(this.wheel, (pos * num) + WheelView.getScrollingOffset(this.wheel));
        // A cyclic wheel may fling to almost any negative position; a non-cyclic one stops at 0.
        if (this.wheel.cyclic) {
            num = -Integer.MAX_VALUE;
        } else {
            num = 0;
        }
        // Velocity is negated and halved, e.g. velocityY -1200 becomes 600; message 0 then drives
        // the animation through WheelScrollHandler.
        WheelView.getScroller(this.wheel).fling(0, WheelView.getLastScrollY(this.wheel), 0, ((int) (- velocityY)) / 2, 0, 0, num, Integer.MAX_VALUE);
        WheelView.setNextMessage(this.wheel, 0);
        return true;
    }
}
