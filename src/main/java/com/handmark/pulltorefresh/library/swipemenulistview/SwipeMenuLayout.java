/*
 * Wraps a list row's content view with a menu view parked just past its right edge, and slides
 * both left by a swipe distance clamped between 0 and the menu width. onSwipeEvent feeds touches
 * to a gesture detector and drags the row directly. On release it starts either the open or the
 * close scroller, and computeScroll steps the chosen animation. state is 1 while open and 0 while
 * closed, and it decides which scroller computeScroll reads.
 */
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import app.common.DebugLog;
import common.widget.list.refresh.swipe.SwipeGestureListener;

public class SwipeMenuLayout extends FrameLayout {
	public GestureDetector.OnGestureListener gestureListener;
	public View contentView;
	public SwipeMenuView menuView;
	public GestureDetectorCompat gestureDetector;
	public ScrollerCompat openScroller;
	public ScrollerCompat closeScroller;
	/**
	 * 0 means closed and 1 means open; it is set when each animation starts, not when it ends.
	 */
	public int state = 0;
	/**
	 * How far the row was open when closing began; the close animation counts back from this
	 * value.
	 */
	public int baseX;

	public boolean isFling;

	public int downX;
	public Interpolator closeInterpolator;
	public Interpolator openInterpolator;
	public int position;
	/**
	 * Thresholds in pixels, read through the static accessors below; the velocity value is stored
	 * negated.
	 */
	public int minFling = dpToPx(15);
	public int maxVelocityX = -dpToPx(500);

	public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
			Interpolator openInterpolator) {
		super(contentView.getContext());
		this.closeInterpolator = closeInterpolator;
		this.openInterpolator = openInterpolator;
		this.contentView = contentView;
		this.menuView = menuView;
		this.menuView.setLayout(this);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the full list width and its
		// height comes from its content.
		setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		this.gestureListener = new SwipeGestureListener(this);
		this.gestureDetector = new GestureDetectorCompat(getContext(), this.gestureListener);
		if (this.closeInterpolator != null) {
			this.closeScroller = ScrollerCompat.create(getContext(), this.closeInterpolator);
		} else {
			this.closeScroller = ScrollerCompat.create(getContext());
		}
		if (this.openInterpolator != null)
			this.openScroller = ScrollerCompat.create(getContext(), this.openInterpolator);
		else
			this.openScroller = ScrollerCompat.create(getContext());
		FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -2);
		this.contentView.setLayoutParams(contentParams);
		// Ids 1 and 2 tell the two children apart; a content view that already has a positive id
		// keeps it.
		if (this.contentView.getId() < 1)
			this.contentView.setId(1);
		this.menuView.setId(2);
		this.menuView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
		addView(this.contentView);
		addView(this.menuView);
	}

	public static boolean setFling(SwipeMenuLayout layout, boolean fling) {
		layout.isFling = fling;
		return fling;
	}

	public static int getMaxVelocityX(SwipeMenuLayout layout) {
		return layout.maxVelocityX;
	}

	public static int getMinFling(SwipeMenuLayout layout) {
		return layout.minFling;
	}

	/**
	 * Example: menu width 200 and distance 250 is clamped to 200, which puts the content's left at
	 * -200 and the menu from contentWidth-200 to contentWidth.
	 */
	public final void swipe(int distance) {
		if (distance > this.menuView.getWidth())
			distance = this.menuView.getWidth();
		if (distance < 0)
			distance = 0;
		this.contentView.layout(-distance, this.contentView.getTop(), this.contentView.getWidth() - distance, getMeasuredHeight());
		this.menuView.layout(this.contentView.getWidth() - distance, this.menuView.getTop(), this.contentView.getWidth() + this.menuView.getWidth() - distance,
				this.menuView.getBottom());
	}

	/**
	 * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by the screen density.
	 */
	public final int dpToPx(int dp) {
		return (int) TypedValue
				.applyDimension(1, dp, getContext().getResources().getDisplayMetrics());
	}

	/**
	 * Stops a running close animation and snaps an open row shut without animating.
	 */
	public void cancelScroll() {
		if (this.closeScroller.computeScrollOffset())
			this.closeScroller.abortAnimation();
		if (this.state == 1) {
			this.state = 0;
			swipe(0);
		}
	}

	@Override
	public void computeScroll() {
		// The open animation passes its x straight in as the distance. The close animation passes
		// baseX minus x, so the distance falls from baseX to 0.
		if (this.state == 1) {
			if (this.openScroller.computeScrollOffset()) {
				swipe(this.openScroller.getCurrX());
				postInvalidate();
			}
		} else if (this.closeScroller.computeScrollOffset()) {
			swipe(this.baseX - this.closeScroller.getCurrX());
			postInvalidate();
		}
	}

	public View getContentView() {
		return this.contentView;
	}

	public SwipeMenuView getMenuView() {
		return this.menuView;
	}

	public int getPosition() {
		return this.position;
	}

	public boolean isOpen() {
		return this.state == 1;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Closed resting layout: the content fills the width and the menu starts at the right
		// edge, outside the visible area, matching the content's height.
		this.contentView.layout(0, 0, getMeasuredWidth(), this.contentView.getMeasuredHeight());
		this.menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + this.menuView.getMeasuredWidth(),
				this.contentView.getMeasuredHeight());
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The menu takes its natural width and exactly the row's height.
		this.menuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY));
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	// 处理滑动事件, 手指抬起且菜单关闭时返回 false
	public boolean onSwipeEvent(MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = (int) event.getX();
			this.isFling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A leftward drag gives a positive distance. When open, the menu width is added, so
			// dragging right from the open state closes the row partway.
			int distance = (int) (this.downX - event.getX());
			if (this.state == 1) {
				distance += this.menuView.getWidth();
			}
			swipe(distance);
			break;
		case MotionEvent.ACTION_UP:
			// On release the row opens if the fling flag is set (cleared on each down) or if it
			// was dragged left past half the menu width. Otherwise it closes and returns false.
			if (this.isFling || this.downX - event.getX() > this.menuView.getWidth() / 2) {
				smoothOpenMenu();
			} else {
				smoothCloseMenu();
				return false;
			}
			break;
		}
		return true;
	}

	public void setMenuHeight(int height) {
		StringBuilder message = new StringBuilder().append("pos = ").append(this.position)
				.append(", height = ").append(height);
		boolean debug = DebugLog.debugEnabled;
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.menuView.getLayoutParams();
		// Triggers a relayout only when the height actually changes.
		if (layoutParams.height != height) {
			layoutParams.height = height;
			this.menuView.setLayoutParams(this.menuView.getLayoutParams());
		}
	}

	public void setPosition(int position) {
		this.position = position;
		// The position is mirrored into the menu view.
		this.menuView.setPosition(position);
	}

	public void smoothCloseMenu() {
		this.state = 0;
		// Example: content left -120 gives baseX 120; the scroller runs x from 0 to 120 over 350
		// ms, so computeScroll swipes from 120 back to 0.
		this.baseX = (-this.contentView.getLeft());
		this.closeScroller.startScroll(0, 0, this.baseX, 0, 350);
		postInvalidate();
	}

	public void smoothOpenMenu() {
		this.state = 1;
		// Starts at the current open distance and advances by a full menu width, and swipe clamps
		// the overshoot. Example: from 40 with a menu of 200, x runs from 40 to 240 and the
		// distance is held at 200.
		this.openScroller.startScroll(-this.contentView.getLeft(), 0, this.menuView.getWidth(), 0, 350);
		postInvalidate();
	}
}
