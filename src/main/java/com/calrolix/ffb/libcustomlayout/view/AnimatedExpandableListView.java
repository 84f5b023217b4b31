package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CollapseEndListener;
import app.dialog.ExpandEndListener;

/**
 * An ExpandableListView whose groups open and close with an animation: while a group animates,
 * its children are drawn by one DummyView whose height grows from 0 (expand) or shrinks to 0
 * (collapse); at the end the real children take its place.
 */
public class AnimatedExpandableListView extends ExpandableListView {

	public static final int ANIMATION_DURATION = 300;

	public AnimatedExpandableListAdapter adapter;

	public AnimatedExpandableListView(Context context) {
		super(context);
	}

	public AnimatedExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof AnimatedExpandableListAdapter) {
			this.adapter = (AnimatedExpandableListAdapter) adapter;
			this.adapter.parent = this;
		}
	}

	public boolean expandGroupWithAnimation(int groupPos) {
		adapter.startAnimation(groupPos, true);
		return expandGroup(groupPos);
	}

	public boolean collapseGroupWithAnimation(int groupPos) {
		if (!isGroupExpanded(groupPos)) {
			return false;
		}
		adapter.startAnimation(groupPos, false);
		adapter.notifyDataSetChanged();
		return true;
	}

	/** Animation state of one group. */
	public static class GroupInfo {
		public boolean animating;
		public boolean expanding;
		/** Height of the dummy view when the animation was set up, -1 before. */
		public int dummyHeight = -1;
	}

	/** Stands in for a group's children while they animate, drawing them one under another. */
	public static class DummyView extends View {
		public final List<View> views = new ArrayList<View>();

		public DummyView(Context context) {
			super(context);
		}

		public void clearViews() {
			views.clear();
		}

		public void addFakeView(View child) {
			child.layout(0, 0, getWidth(), child.getMeasuredHeight());
			views.add(child);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			for (View view : views) {
				view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
			}
		}

		@Override
		public void dispatchDraw(Canvas canvas) {
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), getHeight());
			for (View view : views) {
				view.draw(canvas);
				canvas.translate(0, view.getMeasuredHeight());
			}
			canvas.restore();
		}
	}

	/** Changes a view's height from baseHeight by delta over the animation. */
	public static class ExpandAnimation extends Animation {
		public final int baseHeight;
		public final int delta;
		public final View view;
		public final GroupInfo groupInfo;

		public ExpandAnimation(View view, int startHeight, int endHeight, GroupInfo info) {
			this.baseHeight = startHeight;
			this.delta = endHeight - startHeight;
			this.view = view;
			this.groupInfo = info;
			view.getLayoutParams().height = startHeight;
			view.requestLayout();
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			int height = interpolatedTime < 1.0f ? baseHeight + (int) (delta * interpolatedTime) : baseHeight + delta;
			view.getLayoutParams().height = height;
			groupInfo.dummyHeight = height;
			view.requestLayout();
		}
	}

	/**
	 * Adapter of an AnimatedExpandableListView: subclasses give the real children; while a group
	 * animates the list shows one DummyView for them instead.
	 */
	public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
		public final SparseArray<GroupInfo> groupInfo = new SparseArray<GroupInfo>();
		public AnimatedExpandableListView parent;

		public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent);

		public abstract int getRealChildrenCount(int groupPosition);

		public GroupInfo getGroupInfo(int groupPosition) {
			GroupInfo info = groupInfo.get(groupPosition);
			if (info == null) {
				info = new GroupInfo();
				groupInfo.put(groupPosition, info);
			}
			return info;
		}

		public void startAnimation(int groupPosition, boolean expanding) {
			GroupInfo info = getGroupInfo(groupPosition);
			info.animating = true;
			info.expanding = expanding;
		}

		public static void stopAnimation(AnimatedExpandableListAdapter adapter, int groupPosition) {
			adapter.getGroupInfo(groupPosition).animating = false;
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return getGroupInfo(groupPosition).animating ? 1 : getRealChildrenCount(groupPosition);
		}

		@Override
		public int getChildTypeCount() {
			return 2;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			return getGroupInfo(groupPosition).animating ? 1 : 0;
		}

		@Override
		public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			GroupInfo info = getGroupInfo(groupPosition);
			if (!info.animating) {
				return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
			}
			DummyView dummyView = convertView instanceof DummyView ? (DummyView) convertView
					: new DummyView(parent.getContext());
			if (dummyView.getLayoutParams() == null) {
				dummyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
			}
			Integer directionTag = Integer.valueOf(info.expanding ? 1 : 2);
			if (directionTag.equals(dummyView.getTag())) {
				// The animation is already running on this view.
				return dummyView;
			}
			dummyView.clearViews();
			int width = parent.getWidth();
			int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int totalHeight = 0;
			int count = getRealChildrenCount(groupPosition);
			for (int i = 0; i < count; i++) {
				View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
				child.measure(widthSpec, heightSpec);
				totalHeight += child.getMeasuredHeight();
				dummyView.addFakeView(child);
			}
			dummyView.setTag(directionTag);
			ExpandableListView listView = (ExpandableListView) parent;
			ExpandAnimation animation;
			if (info.expanding) {
				animation = new ExpandAnimation(dummyView, 0, totalHeight, info);
				animation.setAnimationListener(new ExpandEndListener(this, groupPosition, dummyView));
			} else {
				int start = info.dummyHeight == -1 ? totalHeight : info.dummyHeight;
				animation = new ExpandAnimation(dummyView, start, 0, info);
				animation.setAnimationListener(new CollapseEndListener(this, groupPosition, listView, info, dummyView));
			}
			animation.setDuration(ANIMATION_DURATION);
			dummyView.startAnimation(animation);
			return dummyView;
		}
	}
}
