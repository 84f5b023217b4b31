/*
 * Runnable that applies a loaded DeviceInfo to the index fragment. It sets the title to the device
 * name and resets the shared AppState. An expired device then gets the expiry dialog and nothing
 * more. Otherwise the dialog is dismissed, the operating layout is revealed and the device is
 * shown.
 */
package app.ui.listener;

import android.view.View;

import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.util.AppState;

public class DeviceStatusTask implements Runnable {
	public final DeviceInfo info;
	public final IndexFrag frag;

	public DeviceStatusTask(IndexFrag indexFrag, DeviceInfo deviceInfo) {
		frag = indexFrag;
		info = deviceInfo;
	}

	@Override
	public void run() {
		frag.setTitle(info.getUser_name());
		// 重置状态
		AppState.getInstance().reset();
		if (info.isExpire()) {// 失效
			((MainMenuAct) frag.getActivity()).showExpireDialog(info);
			return;
		} else {
			((MainMenuAct) frag.getActivity()).dismissExpireDialog();
			frag.operatingLayout.setVisibility(View.VISIBLE);
		}
		// 位置
		frag.showDevice(info);
	}

}
