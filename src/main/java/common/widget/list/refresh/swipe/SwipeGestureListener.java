package common.widget.list.refresh.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuLayout;

/**
 * Marks a fast leftward fling on a swipe row, so that lifting the finger opens its menu.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	public final SwipeMenuLayout layout;

	public SwipeGestureListener(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		SwipeMenuLayout.setFling(layout, false);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling counts when it travels left by more than minFling and faster than maxVelocityX
		// (which is negative).
		if (e1 != null && e2 != null && e1.getX() - e2.getX() > SwipeMenuLayout.getMinFling(layout)
				&& velocityX < SwipeMenuLayout.getMaxVelocityX(layout)) {
			SwipeMenuLayout.setFling(layout, true);
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
