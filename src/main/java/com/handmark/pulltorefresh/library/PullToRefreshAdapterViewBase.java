package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list or grid: ready to pull from the start when the first item is
 * fully shown at the top, from the end when the last item is fully shown at the bottom.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	/**
	 * The empty view is shown in place of the list while the adapter is empty; a view without a
	 * parent is put over the list.
	 */
	public final void setEmptyView(View emptyView) {
		if (emptyView != null) {
			if (emptyView.getParent() instanceof ViewGroup && emptyView.getParent() != refreshableViewWrapper) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			if (emptyView.getParent() == null) {
				refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
		}
		refreshableView.setEmptyView(emptyView);
	}

	@Override
	public boolean isReadyForPullStart() {
		if (refreshableView.getCount() == 0 || refreshableView.getChildCount() == 0) {
			return true;
		}
		if (refreshableView.getFirstVisiblePosition() <= 0) {
			View first = refreshableView.getChildAt(0);
			return first.getTop() >= refreshableView.getPaddingTop();
		}
		return false;
	}

	@Override
	public boolean isReadyForPullEnd() {
		final int count = refreshableView.getCount();
		if (count == 0 || refreshableView.getChildCount() == 0) {
			return true;
		}
		final int lastVisible = refreshableView.getLastVisiblePosition();
		if (lastVisible >= count - 1) {
			View last = refreshableView.getChildAt(lastVisible - refreshableView.getFirstVisiblePosition());
			return last != null && last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
		}
		return false;
	}
}
