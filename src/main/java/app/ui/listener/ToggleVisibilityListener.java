/*
 * Flips the index fragment's pageState by multiplying it by -1, so the toggle works only when
 * pageState starts at 1 or -1. At 1 the menu view is shown and the icon is selected; otherwise the
 * view is hidden and the icon deselected.
 */
package app.ui.listener;

import android.view.View;

import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class ToggleVisibilityListener implements View.OnClickListener {
	public final IndexFrag frag;

	public ToggleVisibilityListener(IndexFrag indexFrag) {
		this.frag = indexFrag;
	}

	@Override
	public void onClick(View v) {
		// 在 1 与 -1 之间切换展开状态
		frag.pageState *= -1;
		if (frag.pageState == 1) {
			frag.showMenuIcon.setSelected(true);
			frag.menuView.setVisibility(View.VISIBLE);
		} else {
			frag.showMenuIcon.setSelected(false);
			frag.menuView.setVisibility(View.GONE);
		}
	}
}
