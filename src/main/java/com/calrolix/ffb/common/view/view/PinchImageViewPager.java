package com.calrolix.ffb.common.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pages through pictures; while the picture in front is zoomed with two fingers, or can still be
 * moved in the direction of a drag, the drag goes to the picture instead of turning the page.
 */
public class PinchImageViewPager extends ViewPager {

	public PinchImageView mainPinchImageView;

	public PinchImageViewPager(Context context) {
		super(context);
	}

	public PinchImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The picture currently in front. */
	public void setMainPinchImageView(PinchImageView view) {
		mainPinchImageView = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mainPinchImageView != null
				&& (PinchImageView.getPinchMode(mainPinchImageView) == PinchImageView.PINCH_MODE_SCALE
						|| ev.getPointerCount() > 1)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
