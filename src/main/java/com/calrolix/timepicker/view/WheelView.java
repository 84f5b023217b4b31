package com.calrolix.timepicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import f.e.b.adapter.WheelAdapter;
import f.e.b.timepicker.util.WheelScrollListener;
import ui.picker.handlers.WheelGestureListener;
import ui.picker.handlers.WheelScrollHandler;

/**
 * A wheel of the adapter's items with the current one in the middle. Dragging turns it, a fling
 * keeps it turning, and when it stops it is justified so that one item sits in the middle. A
 * cyclic wheel wraps round from the last item to the first.
 */
public class WheelView extends View {

	public static final int MESSAGE_SCROLL = 0;
	public static final int MESSAGE_JUSTIFY = 1;
	public static final int SCROLLING_DURATION = 400;
	public static final int MIN_DELTA_FOR_SCROLLING = 1;
	public static final int VISIBLE_ITEMS = 5;

	public WheelAdapter adapter;
	public int currentItem;
	public boolean cyclic;
	public int scrollingOffset;
	public boolean isScrollingPerformed;
	public int lastScrollY;
	public int itemHeight;
	public final Scroller scroller;
	public final GestureDetector gestureDetector;
	public final Handler animationHandler = new WheelScrollHandler(this);
	public final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
	public final Paint itemPaint;
	public final Paint currentPaint;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(0xff999999);
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(0xff333333);
		itemHeight = (int) (textSize * 2.5F);
	}

	public static Scroller getScroller(WheelView wheel) {
		return wheel.scroller;
	}

	public static int getLastScrollY(WheelView wheel) {
		return wheel.lastScrollY;
	}

	public static void setLastScrollY(WheelView wheel, int lastScrollY) {
		wheel.lastScrollY = lastScrollY;
	}

	public static Handler getAnimationHandler(WheelView wheel) {
		return wheel.animationHandler;
	}

	public static boolean isScrollingPerformed(WheelView wheel) {
		return wheel.isScrollingPerformed;
	}

	public static int getItemHeight(WheelView wheel) {
		return wheel.itemHeight;
	}

	public static int getCurrentItem(WheelView wheel) {
		return wheel.currentItem;
	}

	public static int getScrollingOffset(WheelView wheel) {
		return wheel.scrollingOffset;
	}

	public static WheelAdapter getAdapter(WheelView wheel) {
		return wheel.adapter;
	}

	public static void clearMessages(WheelView wheel) {
		wheel.animationHandler.removeMessages(MESSAGE_SCROLL);
		wheel.animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	public static void setNextMessage(WheelView wheel, int message) {
		clearMessages(wheel);
		wheel.animationHandler.sendEmptyMessage(message);
	}

	public static void startScrolling(WheelView wheel) {
		if (!wheel.isScrollingPerformed) {
			wheel.isScrollingPerformed = true;
			for (WheelScrollListener listener : wheel.scrollingListeners) {
				listener.onScrollingStarted(wheel);
			}
		}
	}

	/**
	 * Turns the wheel by delta pixels: each whole item height moves the current item by one,
	 * wrapping round on a cyclic wheel and stopping at the ends otherwise.
	 */
	public static void doScroll(WheelView wheel, int delta) {
		int count = wheel.adapter == null ? 0 : wheel.adapter.getItemCount();
		if (count == 0) {
			return;
		}
		wheel.scrollingOffset += delta;
		int steps = wheel.scrollingOffset / wheel.itemHeight;
		int pos = wheel.currentItem - steps;
		if (wheel.cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			steps = wheel.currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = wheel.currentItem - count + 1;
			pos = count - 1;
		}
		wheel.currentItem = pos;
		wheel.scrollingOffset -= steps * wheel.itemHeight;
		if (!wheel.cyclic && ((pos == 0 && wheel.scrollingOffset > 0) || (pos == count - 1 && wheel.scrollingOffset < 0))) {
			wheel.scrollingOffset = 0;
		}
		wheel.invalidate();
	}

	/** Scrolls the rest of the way so that an item sits exactly in the middle. */
	public static void justify(WheelView wheel) {
		if (wheel.adapter == null) {
			return;
		}
		wheel.lastScrollY = 0;
		int offset = wheel.scrollingOffset;
		int count = wheel.adapter.getItemCount();
		boolean canMove = offset > 0 ? wheel.currentItem > 0 : wheel.currentItem < count - 1;
		if ((wheel.cyclic || canMove) && Math.abs(offset) > wheel.itemHeight / 2F) {
			offset += offset < 0 ? wheel.itemHeight : -wheel.itemHeight;
		}
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			wheel.scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(wheel, MESSAGE_JUSTIFY);
		} else {
			wheel.finishScrolling();
		}
	}

	public void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (WheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		scrollingOffset = 0;
		invalidate();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollingOffset = 0;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		currentItem = index;
		scrollingOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemCount() == 0) {
			return;
		}
		int count = adapter.getItemCount();
		float middle = getHeight() / 2F + scrollingOffset;
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text != null) {
				canvas.drawText(text, getWidth() / 2F, middle + i * itemHeight - (fm.bottom + fm.top) / 2,
						i == 0 ? currentPaint : itemPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify(this);
		}
		return true;
	}
}
