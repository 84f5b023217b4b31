/*
 * Listens for check changes on a compound button of the index fragment; the handler reads the
 * button id and takes no other action.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class IndexCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public IndexCheckedListener(IndexFrag indexFrag) {
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean state) {
		// 只读取按钮 id，不做其他处理
		button.getId();
	}
}
