/*
 * Saves the device tree again under the key of the node stored in
 * CustomTreeManager.currentCallback, run on the UI thread by DevicesListEventHandler.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import app.presenter.CustomTreeManager;

public class DevicesListRefreshTask implements Runnable{
	/**
	 * handler The parent handler;
	 */
	public final DevicesListEventHandler handler;

	public DevicesListRefreshTask(DevicesListEventHandler handler){
		this.handler = handler;
	}

	@Override
	public void run(){
		// A node must have been selected first, since DevicesListSelectListener sets
		// currentCallback and it is dereferenced here directly.
		DevicesListAct.getTreeState(handler.activity)
				.saveTree(
						CustomTreeManager.currentCallback.key,
						true
				);
	}
}
