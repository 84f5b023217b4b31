package com.calrolix.ffb.loopview.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import f.e.a.loopview.listener.FlingListener;
import f.e.a.loopview.listener.FlingTask;
import f.e.a.loopview.listener.LoopHandler;
import f.e.a.loopview.listener.OnItemSelectedListener;
import f.e.a.loopview.listener.ScrollTask;
import f.e.a.loopview.listener.SelectedItemNotifier;

/**
 * A wheel of items, the selected one in the middle. Dragging or flinging turns the wheel; when it
 * stops it settles on the nearest item and reports it. In loop mode the wheel wraps around: past
 * the last item comes the first again.
 */
public class LoopView extends View {

	public enum ACTION {
		CLICK, FLING, DAGGLE
	}

	/** Number of rows drawn; the middle one is the selection. */
	public static final int ITEMS_VISIBLE = 7;

	public List<? extends BaseContent> items = new ArrayList<BaseContent>();
	public boolean isLoop = true;
	public float lineSpacingMultiplier = 2.0F;
	public int maxTextHeight;
	public int textSize;
	/** The item shown in the middle when totalScrollY is 0. */
	public int initPosition;
	/** How far the wheel has turned, in pixels; positive moves towards later items. */
	public int totalScrollY;
	public int selectedItem;
	public Handler handler;
	public OnItemSelectedListener onItemSelectedListener;
	public final GestureDetector gestureDetector;
	public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	public ScheduledFuture<?> future;
	public final Paint outerPaint;
	public final Paint centerPaint;
	public final Paint linePaint;
	public float previousY;
	public long downTime;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new LoopHandler(this);
		gestureDetector = new GestureDetector(context, new FlingListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics());
		outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outerPaint.setColor(0xffafafaf);
		outerPaint.setTextSize(textSize);
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(0xff313131);
		centerPaint.setTextSize(textSize);
		linePaint = new Paint();
		linePaint.setColor(0xffc5c5c5);
		Paint.FontMetrics metrics = centerPaint.getFontMetrics();
		maxTextHeight = Math.max((int) (metrics.descent - metrics.ascent), 1);
	}

	public final float itemHeight() {
		return lineSpacingMultiplier * maxTextHeight;
	}

	public final void setItems(List<? extends BaseContent> items) {
		cancelFuture();
		this.items = items == null ? new ArrayList<BaseContent>() : items;
		initPosition = 0;
		totalScrollY = 0;
		selectedItem = 0;
		invalidate();
	}

	public final void setListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	public final void setNotLoop() {
		isLoop = false;
	}

	public final void setLoop(boolean loop) {
		isLoop = loop;
	}

	public final void setCurrentItem(int position) {
		cancelFuture();
		if (items.isEmpty()) {
			return;
		}
		initPosition = Math.max(0, Math.min(position, items.size() - 1));
		totalScrollY = 0;
		selectedItem = initPosition;
		invalidate();
	}

	public final int getSelectedItem() {
		return selectedItem;
	}

	/**
	 * The index of the item in the middle for the current scroll: wrapped round the list in loop
	 * mode, kept within it otherwise.
	 */
	public final int getCenterIndex() {
		int count = items.size();
		if (count == 0) {
			return 0;
		}
		int index = initPosition + Math.round(totalScrollY / itemHeight());
		if (isLoop) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(index, count - 1));
	}

	/** Starts a fling that slows down step by step. */
	public final void scrollBy(float velocityY) {
		cancelFuture();
		future = ensureExecutor().scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
	}

	/** Turns the wheel so that the nearest item sits exactly in the middle. */
	public final void smoothScroll(ACTION action) {
		cancelFuture();
		float height = itemHeight();
		int offset = (int) (((totalScrollY % height) + height) % height);
		offset = offset > height / 2.0F ? (int) (height - offset) : -offset;
		future = ensureExecutor().scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
	}

	private ScheduledExecutorService ensureExecutor() {
		if (executor.isShutdown()) {
			executor = Executors.newSingleThreadScheduledExecutor();
		}
		return executor;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelFuture();
		executor.shutdownNow();
	}

	public final void cancelFuture() {
		if (future != null && !future.isCancelled()) {
			future.cancel(true);
			future = null;
		}
	}

	/** The wheel has settled: takes the middle item as selected and tells the listener. */
	public final void onScrollEnd() {
		selectedItem = getCenterIndex();
		if (onItemSelectedListener != null) {
			handler.postDelayed(new SelectedItemNotifier(this), 200L);
		}
	}

	/** Keeps a non-looping wheel between its first and last item. */
	public final void clampScroll() {
		if (!isLoop && !items.isEmpty()) {
			float height = itemHeight();
			int top = (int) (-initPosition * height);
			int bottom = (int) ((items.size() - 1 - initPosition) * height);
			totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (itemHeight() * ITEMS_VISIBLE);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items.isEmpty()) {
			return;
		}
		float height = itemHeight();
		int count = items.size();
		int change = (int) Math.floor(totalScrollY / height);
		float shift = totalScrollY - change * height;
		float centerTop = (getHeight() - height) / 2.0F;
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
		for (int row = -ITEMS_VISIBLE / 2 - 1; row <= ITEMS_VISIBLE / 2 + 1; row++) {
			int index = initPosition + change + row;
			if (isLoop) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = items.get(index).name;
			float top = centerTop + row * height - shift;
			Paint paint = Math.abs(top - centerTop) < height / 2.0F ? centerPaint : outerPaint;
			float x = (getWidth() - paint.measureText(text)) / 2.0F;
			canvas.drawText(text, x, top + (height + maxTextHeight) / 2.0F - centerPaint.getFontMetrics().descent, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flung = gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downTime = System.currentTimeMillis();
				cancelFuture();
				previousY = event.getRawY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = previousY - event.getRawY();
				previousY = event.getRawY();
				totalScrollY += (int) dy;
				clampScroll();
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!flung) {
					if (event.getAction() == MotionEvent.ACTION_UP
							&& System.currentTimeMillis() - downTime < 120) {
						// A tap turns the tapped row into the middle.
						float height = itemHeight();
						int row = (int) Math.floor((event.getY() - (getHeight() - height) / 2.0F) / height);
						totalScrollY += (int) (row * height);
						clampScroll();
						smoothScroll(ACTION.CLICK);
					} else {
						smoothScroll(ACTION.DAGGLE);
					}
				}
				break;
		}
		return true;
	}
}
