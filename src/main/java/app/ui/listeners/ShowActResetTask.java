/*
 * Removes the picture at the pager's current index and notifies the adapter, which rebuilds every
 * page and closes the activity if no pictures remain.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.ShowAct;

public class ShowActResetTask implements Runnable{
	/**
	 * activity The parent activity;
	 */
	public final ShowAct activity;

	public ShowActResetTask(ShowAct activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		ShowAct.getPager(activity).removeAllViews();
		ShowAct.getPictures(activity).remove(ShowAct.getPager(activity).getCurrentItem());
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
