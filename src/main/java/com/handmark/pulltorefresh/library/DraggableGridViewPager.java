package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Shows the adapter's items in a grid of colCount x rowCount cells per page, pages side by side;
 * a horizontal drag moves between pages (snapping to the nearest one) and a tap on a cell reports
 * that item to the item-click listener.
 */
public class DraggableGridViewPager extends ViewGroup {

	public static final int SNAP_DURATION = 300;

	public int colCount = 2;
	public int rowCount = 2;
	public Adapter adapter;
	public AdapterView.OnItemClickListener onItemClickListener;
	public int currentPage;
	public final Scroller scroller;
	public final int touchSlop;
	public float downX, downY, lastX;
	public boolean isDragging;
	public final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public DraggableGridViewPager(Context context) {
		this(context, null);
	}

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setColCount(int colCount) {
		this.colCount = Math.max(1, colCount);
		requestLayout();
	}

	public void setRowCount(int rowCount) {
		this.rowCount = Math.max(1, rowCount);
		requestLayout();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		populate();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	public int getPageSize() {
		return colCount * rowCount;
	}

	public int getPageCount() {
		int count = getChildCount();
		return count == 0 ? 1 : (count + getPageSize() - 1) / getPageSize();
	}

	/** Rebuilds one child per adapter item, reusing the views already there. */
	public void populate() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			View view = adapter.getView(i, old, this);
			if (view != old) {
				if (old != null) {
					removeViewAt(i);
				}
				addView(view, i);
			}
		}
		while (getChildCount() > count) {
			removeViewAt(getChildCount() - 1);
		}
		if (currentPage >= getPageCount()) {
			currentPage = getPageCount() - 1;
			scrollTo(currentPage * getWidth(), 0);
		}
		requestLayout();
	}

	public int getCellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / colCount;
	}

	public int getCellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / rowCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / colCount;
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int cellHeight;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			cellHeight = (height - getPaddingTop() - getPaddingBottom()) / rowCount;
		} else {
			// Rows take the height of the tallest item.
			cellHeight = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
			}
			height = cellHeight * rowCount + getPaddingTop() + getPaddingBottom();
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageSize = getPageSize();
		int cellWidth = getCellWidth();
		int cellHeight = getCellHeight();
		for (int i = 0; i < getChildCount(); i++) {
			int page = i / pageSize;
			int index = i % pageSize;
			int left = page * getWidth() + getPaddingLeft() + (index % colCount) * cellWidth;
			int top = getPaddingTop() + (index / colCount) * cellHeight;
			getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
		}
		scrollTo(currentPage * getWidth(), 0);
	}

	/** The adapter position of the cell at (x, y) in this view's coordinates, or -1. */
	public int positionAt(float x, float y) {
		int cellWidth = getCellWidth();
		int cellHeight = getCellHeight();
		if (cellWidth <= 0 || cellHeight <= 0) {
			return -1;
		}
		float contentX = x + getScrollX() - getPaddingLeft();
		int page = (int) ((x + getScrollX()) / getWidth());
		int col = (int) Math.floor((contentX - page * getWidth()) / cellWidth);
		int row = (int) Math.floor((y - getPaddingTop()) / cellHeight);
		if (col < 0 || col >= colCount || row < 0 || row >= rowCount) {
			return -1;
		}
		int position = page * getPageSize() + row * colCount + col;
		return position < getChildCount() ? position : -1;
	}

	public void snapToPage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		currentPage = page;
		scroller.startScroll(getScrollX(), 0, page * getWidth() - getScrollX(), 0, SNAP_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					isDragging = true;
				}
				break;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				isDragging = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!isDragging && Math.abs(ev.getX() - downX) > touchSlop) {
					isDragging = true;
				}
				if (isDragging) {
					scrollBy((int) (lastX - ev.getX()), 0);
					lastX = ev.getX();
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					int width = Math.max(getWidth(), 1);
					snapToPage((getScrollX() + width / 2) / width);
				} else {
					int position = positionAt(ev.getX(), ev.getY());
					if (position >= 0 && onItemClickListener != null) {
						onItemClickListener.onItemClick(null, getChildAt(position), position,
								adapter.getItemId(position));
					}
				}
				isDragging = false;
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (isDragging) {
					snapToPage(currentPage);
				}
				isDragging = false;
				return true;
		}
		return super.onTouchEvent(ev);
	}
}
