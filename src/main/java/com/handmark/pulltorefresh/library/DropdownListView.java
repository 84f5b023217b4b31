package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.swipemenulistview.PullToRefreshListView1;

/**
 * A chat list that loads earlier entries when pulled down at its top.
 */
public class DropdownListView extends PullToRefreshListView1 {

	public interface OnRefreshListenerHead extends PullToRefreshListView1.a_2 {
	}

	public DropdownListView(Context context) {
		super(context);
	}

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListenerHead(OnRefreshListenerHead listener) {
		setOnRefreshListener(listener);
	}

	public void onRefreshComplete() {
		a(null);
	}
}
