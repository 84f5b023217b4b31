/*
 * Menu adapter for the index fragment. After every data change it sets the menu pager to two rows
 * when there are more than five menus, and to one row otherwise.
 */
package app.ui.listener;

import android.content.Context;

import com.calrolix.ffb.baseview.view.frag.IndexFrag;

import app.ui.adapter.MainMenuAdapter;

/**
 * 主菜单适配器
 */
public class IndexMenuAdapter extends MainMenuAdapter {
	public final IndexFrag frag;

	public IndexMenuAdapter(IndexFrag indexFrag, Context context) {
		super(context);
		frag = indexFrag;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// 菜单超过5项时显示两行
		if (frag.menuAdapter.menus.size() > 5) {
			frag.menuPager.setRowCount(2);
		} else {
			frag.menuPager.setRowCount(1);
		}
	}

}
