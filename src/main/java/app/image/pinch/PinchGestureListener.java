/*
 * Passes gesture callbacks from a GestureDetector to a PinchImageView through the view's static
 * accessors. Double-tap zoom and fling run only when the view's pinch mode and scale animator
 * allow them. Long press and confirmed single tap go to the listeners stored on the view.
 */
package app.image.pinch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calrolix.ffb.common.view.view.PinchImageView;

/**
 * 图片手势监听器
 *
 */
public class PinchGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PinchImageView view;

    public PinchGestureListener(PinchImageView view) {
        this.view = view;
    }

    /**
     * Returns true in every case, so the tap is consumed even when the pinch mode is not 1 or a
     * running scale animation blocks the zoom.
     */
    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Only zoom when no scale animation is running
        if (PinchImageView.getPinchMode(view) == 1 && (PinchImageView.getScaleAnimator(view) == null || !PinchImageView.getScaleAnimator(view).isRunning())) {
            PinchImageView.doubleTap(view, event.getX(), event.getY());
        }

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // If something else is happening, stop now
        if (PinchImageView.getPinchMode(view) != 0) {
            return true;
        }

        if (PinchImageView.getScaleAnimator(view) != null && PinchImageView.getScaleAnimator(view).isRunning()) {
            // Help ensure that the fling only runs if not currently
            // zoom-ing/scaling/zoom-ing-back
            return true;
        }

        // A fling runs only in pinch mode 0 with no scale animation running, and takes the raw
        // velocities the detector reports.
        PinchImageView.fling(view, velocityX, velocityY);

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (PinchImageView.getLongClickListener(view) != null) {
            PinchImageView.getLongClickListener(view).onLongClick(view);
        }
    }

    /**
     * GestureDetector calls this only after it rules out a double tap, so a double tap never also
     * fires the click listener.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (PinchImageView.getClickListener(view) != null) {
            PinchImageView.getClickListener(view).onClick(view);
        }

        return true;
    }
}
