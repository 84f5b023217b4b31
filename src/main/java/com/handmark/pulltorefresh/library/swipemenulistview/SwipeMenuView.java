package com.handmark.pulltorefresh.library.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import widget.swipe.ActionMenu;
import widget.swipe.ActionMenuItem;

/**
 * The buttons of one row's swipe menu, side by side; a click reports the row position, the menu
 * and the button's index to the list.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

	public final SwipeMenuListView listView;
	public final ActionMenu menu;
	public SwipeMenuLayout layout;
	public int position;

	public SwipeMenuView(ActionMenu menu, SwipeMenuListView listView) {
		super(menu.context);
		this.listView = listView;
		this.menu = menu;
		List<ActionMenuItem> items = menu.items;
		for (int i = 0; i < items.size(); i++) {
			ActionMenuItem item = items.get(i);
			LinearLayout parent = new LinearLayout(getContext());
			parent.setId(i);
			parent.setGravity(Gravity.CENTER);
			parent.setBackgroundDrawable(item.background);
			parent.setOnClickListener(this);
			if (item.icon != null) {
				ImageView icon = new ImageView(getContext());
				icon.setImageDrawable(item.icon);
				parent.addView(icon);
			}
			addView(parent, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void onClick(View v) {
		if (layout != null && layout.isOpen()) {
			listView.onMenuItemClick(this, menu, v.getId());
		}
	}

	public void setLayout(SwipeMenuLayout layout) {
		this.layout = layout;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
