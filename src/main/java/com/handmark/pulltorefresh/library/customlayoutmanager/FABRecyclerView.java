package com.handmark.pulltorefresh.library.customlayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView the server-selection lists are declared with in their layout.
 */
public class FABRecyclerView extends RecyclerView {

	public FABRecyclerView(Context context) {
		super(context);
	}

	public FABRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FABRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
