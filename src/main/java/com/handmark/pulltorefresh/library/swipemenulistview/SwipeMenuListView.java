package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;

import widget.swipe.ActionMenu;
import widget.swipe.ActionMenuCreator;

/**
 * A pull-to-refresh list whose rows slide left to show a menu of buttons built by the menu
 * creator. Swiping a row and clicking a menu button are reported to the listeners.
 */
public class SwipeMenuListView extends PullToRefreshListView1 {

	/** A menu button was clicked: the row's adapter position, its menu, the button's index. */
	public interface a_2 {
		void a(int position, ActionMenu menu, int index);
	}

	/** a: a row starts to slide; b: the slide ends. */
	public interface b_2 {
		void a(int position);

		void b(int position);
	}

	public static final int TOUCH_STATE_NONE = 0;
	public static final int TOUCH_STATE_X = 1;
	public static final int TOUCH_STATE_Y = 2;

	public int maxX = dp(3);
	public int maxY = dp(5);
	public float downX;
	public float downY;
	public int touchState;
	public int touchPosition = -1;
	public SwipeMenuLayout touchView;
	public ActionMenuCreator menuCreator;
	public a_2 onMenuItemClickListener;
	public b_2 onSwipeListener;
	public Interpolator closeInterpolator;
	public Interpolator openInterpolator;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getContext().getResources().getDisplayMetrics());
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(ActionMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(a_2 onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public void setOnSwipeListener(b_2 onSwipeListener) {
		this.onSwipeListener = onSwipeListener;
	}

	/** Reports a click on a menu button, then closes that row's menu. */
	public void onMenuItemClick(SwipeMenuView view, ActionMenu menu, int index) {
		if (onMenuItemClickListener != null) {
			onMenuItemClickListener.a(view.position, menu, index);
		}
		if (touchView != null) {
			touchView.smoothCloseMenu();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() != MotionEvent.ACTION_DOWN && touchView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				int oldPos = touchPosition;
				downX = ev.getX();
				downY = ev.getY();
				touchState = TOUCH_STATE_NONE;
				touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (touchPosition == oldPos && touchView != null && touchView.isOpen()) {
					touchState = TOUCH_STATE_X;
					touchView.onSwipeEvent(ev);
					return true;
				}
				View view = getChildAt(touchPosition - getFirstVisiblePosition());
				if (touchView != null && touchView.isOpen()) {
					// A touch elsewhere closes the open row and is used up by that.
					touchView.smoothCloseMenu();
					touchView = null;
					return true;
				}
				touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
				if (touchView != null) {
					touchView.onSwipeEvent(ev);
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float dy = Math.abs(ev.getY() - downY);
				float dx = Math.abs(ev.getX() - downX);
				if (touchState == TOUCH_STATE_X) {
					touchView.onSwipeEvent(ev);
					getSelector().setState(new int[] { 0 });
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					return true;
				} else if (touchState == TOUCH_STATE_NONE) {
					if (dy > maxY) {
						touchState = TOUCH_STATE_Y;
					} else if (dx > maxX) {
						touchState = TOUCH_STATE_X;
						if (onSwipeListener != null) {
							onSwipeListener.a(touchView.getPosition());
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_X) {
					int position = touchView.getPosition();
					touchView.onSwipeEvent(ev);
					if (!touchView.isOpen()) {
						touchPosition = -1;
						touchView = null;
					}
					if (onSwipeListener != null) {
						onSwipeListener.b(position);
					}
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
