package com.handmark.pulltorefresh.library.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import widget.swipe.ActionMenu;

/**
 * Puts each row of the wrapped adapter into a SwipeMenuLayout together with its swipe menu.
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

	public final ListAdapter adapter;
	public final SwipeMenuListView listView;

	public SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeMenuLayout layout;
		if (convertView instanceof SwipeMenuLayout) {
			layout = (SwipeMenuLayout) convertView;
			layout.cancelScroll();
			View content = adapter.getView(position, layout.getContentView(), parent);
			if (content == layout.getContentView()) {
				layout.setPosition(position);
				return layout;
			}
		}
		View content = adapter.getView(position, null, parent);
		ActionMenu menu = new ActionMenu(parent.getContext());
		menu.viewType = adapter.getItemViewType(position);
		if (listView.menuCreator != null) {
			listView.menuCreator.create(menu);
		}
		SwipeMenuView menuView = new SwipeMenuView(menu, listView);
		layout = new SwipeMenuLayout(content, menuView, listView.closeInterpolator, listView.openInterpolator);
		layout.setPosition(position);
		return layout;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
