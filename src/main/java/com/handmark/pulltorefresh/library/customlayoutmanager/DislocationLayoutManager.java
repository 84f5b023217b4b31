/*
 * Lays out RecyclerView items as a vertically scrolling flow. Items run left to right and wrap
 * onto a new row when the next one would pass the content width; position 0 always sits alone on
 * the first row. fill places and recycles children for a scroll step dy. It records each item's
 * rectangle in itemRects in content coordinates (screen top plus offset), so items seen before go
 * back to the same spot. scrollVerticallyBy limits the step, calls fill, then adds the step to
 * offset and shifts all children, so offset holds the total distance scrolled from the top.
 * Changing the adapter resets the cache and counters.
 */
package com.handmark.pulltorefresh.library.customlayoutmanager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import app.common.DebugLog;
import common.widget.list.refresh.layout.DislocationSmoothScroller;

public class DislocationLayoutManager extends RecyclerView.LayoutManager {

	public int firstPosition;	// 第一个显示的位置
	/**
	 * fill first sets this to the last adapter index, then lowers it to the position before the
	 * first item that falls below the bottom edge.
	 */
	public int lastPosition;	// 最后一个显示的位置
	/**
	 * Never negative, because scrollVerticallyBy limits any step that would take it below zero. A
	 * view's screen top is its stored rect top minus this value.
	 */
	public int offset;			// 偏移量
	/**
	 * Keyed by adapter position and kept across scrolls. It is cleared only when the adapter
	 * changes, so rects from old data are not reused for new items.
	 */
	public SparseArray<Rect> itemRects;	// 各个位置对应的Rect(位置/显示区域)

	public DislocationLayoutManager() {
		super();
		DislocationLayoutManager.class.getSimpleName();
		itemRects = new SparseArray<Rect>();
	}

	public final int getContentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/**
	 * Returns a vertical unit vector: -1 when the target is before the first child's position,
	 * otherwise 1. Returns null when there is no child.
	 */
	public PointF computeScrollVectorForPosition(int targetPosition) {
		if (getChildCount() == 0) {
			return null;
		}
		// Compares against the first attached child, so a target above it points up (-1) and every
		// other target, including visible ones, points down (1).
		final int firstChildPos = getPosition(getChildAt(0));
		final int direction = targetPosition < firstChildPos ? -1 : 1;

		PointF pointF = new PointF(0, direction);
		return pointF;
	}

	/************************* 滚动 ************************/
	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
			RecyclerView.State state) {
		return 0;
	}

	@Override
	public boolean canScrollHorizontally() {
		return false;
	}

	@Override
	public boolean canScrollVertically() {
		return true;
	}

	@Override
	public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
		// Cached rects belong to the old items, so they are dropped along with the views, and the
		// scroll state returns to the top.
		removeAllViews();
		itemRects.clear();
		offset = 0;
		firstPosition = 0;
		lastPosition = 0;
	}

	/************************* 摆放子控件 ************************/

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
				RecyclerView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		synchronized (DislocationLayoutManager.class) {
			if (getItemCount() == 0) {
				detachAndScrapAttachedViews(recycler);    // 清除
				return;
			}
			// With no children in a pre-layout pass there is nothing to animate, so the real
			// layout pass does the work.
			if (getChildCount() == 0 && state.isPreLayout()) {
				return;
			}

			// All children are scrapped and rebuilt by fill with a zero step; cached rects put
			// items seen before back at their stored places, shifted by offset.
			detachAndScrapAttachedViews(recycler);
			fill(recycler, state, 0);
		}
	}

	/**
	 * 计算 Item 的宽（包括 LeftMargin ,RightMargin 的宽度）
	 */
	public int getItemWidthWithMargins(View child) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
		return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
	}

	/**
	 * 计算 Item 的高（包括 TopMargin ,BottomMargin 的高度）
	 */
	public int getItemHeightWithMargins(View child) {
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
		return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
	}

	// 布局
	// 返回消耗的高度
	public final synchronized int fill(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
		// Pre-layout passes place nothing and report zero consumed.
		if (state.isPreLayout()) {
			return 0;
		}

		// 当前摆放的起始坐标
		int currentTopY = getPaddingTop();
		int currentLeftX = getPaddingLeft();
		if (getChildCount() > 0) {
			// 将超出显示范围的子View从屏幕移除
			for (int i = getChildCount() - 1; i >= 0; i--) {
				View child = getChildAt(i);
				// 判断是否在显示范围外
				if (dy > 0) {
					if (getDecoratedBottom(child) - dy < currentTopY) {
						removeAndRecycleView(child, recycler);
						firstPosition++;
					}
				} else if (dy < 0) {
					if (getDecoratedTop(child) - dy > getHeight() - getPaddingBottom()) {
						removeAndRecycleView(child, recycler);
						lastPosition--;
					}
				}
			}
		}

		// 加载前后子View
		if (dy >= 0) {
			// 向后滚
			int minPos = firstPosition;
			lastPosition = getItemCount() - 1;

			// 当前行的最大高度
			int currentLineMaxHeight = 0;

			// Resumes after the last attached child: the row keeps that child's top, and the next
			// item starts at its right edge.
			if (getChildCount() > 0) {
				View lastView = getChildAt(getChildCount() - 1);
				minPos = getPosition(lastView) + 1;
				currentTopY = getDecoratedTop(lastView);
				currentLeftX = getDecoratedRight(lastView);
				currentLineMaxHeight = Math.max(currentLineMaxHeight, getItemHeightWithMargins(lastView));
			}

			// 一行一行摆放view
			for (int i = minPos; i <= lastPosition; i++) {
				// 如果之前摆放过, 则直接摆回原来位置
				Rect rect = itemRects.get(i);
				// A known position reuses its stored rect, shifted by offset. Example: stored top
				// 500 with offset 450 puts the view at screen y 50.
				if (rect != null) {
					View view = recycler.getViewForPosition(i);
					addView(view);
					//测量Item view规则
					measureChildWithMargins(view, 0, 0);
					currentLeftX = rect.right;
					currentTopY = rect.top - offset;
					currentLineMaxHeight = Math.max(currentLineMaxHeight, rect.bottom - rect.top);

					//预先测量 如果不在显示区域则不fill item
					if (currentTopY - dy <= getHeight() - getPaddingBottom()) {
						layoutDecorated(view, rect.left, rect.top - offset, rect.right,
								rect.bottom - offset);
					} else {
						currentLeftX = getPaddingLeft();
						removeAndRecycleView(view, recycler);
						lastPosition = i - 1;
						break;
					}
					continue;
				}
				View child = recycler.getViewForPosition(i);
				addView(child);
				measureChildWithMargins(child, 0, 0);

				int width = getItemWidthWithMargins(child);
				int height = getItemHeightWithMargins(child);
				// 第一个要摆放的位置
				if (i == 0) {
					layoutDecorated(child, currentLeftX, currentTopY, currentLeftX + getItemWidthWithMargins(child),
							currentTopY + getItemHeightWithMargins(child));

					Rect frame = new Rect(currentLeftX,
							currentTopY + offset,
							currentLeftX + getItemWidthWithMargins(child),
							currentTopY + getItemHeightWithMargins(child) + offset);

					// 记录建议每个子View的显示区域，便于后面直接摆放
					itemRects.put(i, frame);

					currentTopY += height;
					currentLeftX = getPaddingLeft();

					continue;
				}

				//如果超过水平方向总宽度则折行
				if (currentLeftX + getItemWidthWithMargins(child) > getWidth() - getPaddingLeft() - getPaddingRight()) {
					// 折行
					currentLeftX = getPaddingLeft();
					currentTopY += currentLineMaxHeight;
					// 折行后也要判断是否在显示区域内
					if (currentTopY - dy <= getHeight() - getPaddingBottom()) {
						layoutDecorated(child, currentLeftX, currentTopY,
								currentLeftX + getItemWidthWithMargins(child),
								currentTopY + getItemHeightWithMargins(child));
						Rect frame = new Rect(currentLeftX,
								currentTopY + offset,
								currentLeftX + getItemWidthWithMargins(child),
								currentTopY + getItemHeightWithMargins(child) + offset);
						// 记录建议每个子View的显示区域，便于后面直接摆放
						itemRects.put(i, frame);

						currentLeftX += getItemWidthWithMargins(child);
						currentLineMaxHeight = Math.max(0, getItemHeightWithMargins(child));
					} else {
						removeAndRecycleView(child, recycler);
						lastPosition = i - 1;
						break;
					}
					continue;
				}

				// 在当前行摆放view
				layoutDecorated(child, currentLeftX, currentTopY,
						currentLeftX + getItemWidthWithMargins(child),
						currentTopY + getItemHeightWithMargins(child));
				Rect frame = new Rect(currentLeftX,
						currentTopY + offset,
						currentLeftX + getItemWidthWithMargins(child),
						currentTopY + getItemHeightWithMargins(child) + offset);
				// 记录建议每个子View的显示区域，便于后面直接摆放
				itemRects.put(i, frame);
				currentLeftX += getItemWidthWithMargins(child);
				currentLineMaxHeight = Math.max(currentLineMaxHeight, getItemHeightWithMargins(child));
			}//end for

			// When the last adapter item is attached, a forward step is limited to what remains
			// below the content area. Example: last bottom 1100 and content height 1000 allow at
			// most 100; a bottom inside the area allows 0.
			View lastChild = getChildAt(getChildCount() - 1);
			if (getPosition(lastChild) >= getItemCount() - 1) {
				int max = getDecoratedBottom(lastChild) - getContentHeight();
				int realOffset = max < 0 ? 0 : Math.min(dy, getDecoratedBottom(lastChild) - getContentHeight());
				dy = realOffset;
			}
		} else {
			// 向前滚
			int maxPos = getItemCount() - 1;
			// The backward pass only restores positions whose rects are cached. It walks up from
			// the item above the first child and inserts each at index 0, so child order keeps
			// matching position order.
			firstPosition = 0;

			int minPos = firstPosition;
			if (getChildCount() > 0) {
				View firstView = getChildAt(0);
				minPos = getPosition(firstView) - 1;
			} else {
				minPos = maxPos;
			}
			for (int i = minPos; i >= firstPosition; i--) {
				Rect rect = itemRects.get(i);
				// 预先测量 如果不在显示区域则不fill item
				if (rect != null) {
					//如果该item 在屏幕之上 则 break
					if (rect.bottom - offset - dy < getPaddingTop()) {
						firstPosition = i + 1;
						break;
					}
					View view = recycler.getViewForPosition(i);
					addView(view, 0);

					measureChildWithMargins(view, 0, 0);
					layoutDecorated(view, rect.left, rect.top - offset, rect.right,
							rect.bottom - offset);
				}
			}
		}
		// Returns the step the caller should apply, which the bottom limit above may have reduced.
		return dy;
	}

	// 处理 滚动事件
	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		synchronized (DislocationLayoutManager.class) {
			if (dy == 0 || getChildCount() == 0) {
				return 0;
			}
			String str = "";

			str = str + dy;
			boolean debug = DebugLog.debugEnabled;
			int realOffset = dy;
			boolean isOverFlow = false;
			// 实际要滚动的距离
			if (dy > 100) {
				realOffset = 100;
			}
			if (realOffset < -100) {
				realOffset = -100;
			}
			///边界检查 滑动到顶部时
			if (offset + realOffset < 0) {
				isOverFlow = true;
				realOffset = -offset;
			} else if (realOffset > 0) {
				// Bottom edge: the same limit as at the end of fill, applied before filling so new
				// items are tested against the real step.
				View lastChild = getChildAt(getChildCount() - 1);
				if (getPosition(lastChild) >= getItemCount() - 1) {
					isOverFlow = true;
					int max = getDecoratedBottom(lastChild) - getContentHeight();
					int dx = max < 0 ? 0 : Math.min(realOffset, getDecoratedBottom(lastChild) - getContentHeight());
					realOffset = dx;
				}
			}

			//先不更新offset
			int consume = fill(recycler, state, realOffset);
			if (realOffset != consume) {
				isOverFlow = true;
				//越界修复
				realOffset = consume;
			}
			// Commits the step: offset grows by it and the children move the opposite way on
			// screen.
			offset += realOffset;
			offsetChildrenVertical(-realOffset);

			str = "" + realOffset;
			debug = DebugLog.debugEnabled;
			// The adjusted step is reported only when an edge limit or fill changed it; otherwise
			// the requested dy is reported, including when only the 100 px limit applied.
			if (isOverFlow) {
				return realOffset;
			}
			return dy;
		}
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
			int position) {
		// Scrolling to a position is handed to DislocationSmoothScroller, built with this manager
		// and the view's context.
		DislocationSmoothScroller lt = new DislocationSmoothScroller(this, recyclerView.getContext
				());
		lt.setTargetPosition(position);
		startSmoothScroll(lt);
	}
}
