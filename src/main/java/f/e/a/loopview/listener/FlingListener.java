/*
 * Passes fling gestures on to a LoopView, so that a fling scrolls the wheel by the speed of the
 * gesture.
 */
package f.e.a.loopview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calrolix.ffb.loopview.loopview.LoopView;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {

    public final LoopView loopView;

    public FlingListener(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the vertical velocity is used, and returning true marks the fling as consumed.
        loopView.scrollBy(velocityY);
        return true;
    }
}
