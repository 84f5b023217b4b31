/*
 * Calls loadStopList(false) on the activity's presenter when the refresh view calls b; a does
 * nothing.
 */
package app.ui.listeners;

import android.widget.ListView;

import com.calrolix.ffb.baseview.view.act.StayForATimeAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class StayForATimeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	/**
	 * activity The parent activity;
	 */
	public final StayForATimeAct activity;

	public StayForATimeRefreshListener(StayForATimeAct activity){
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView){

	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView){
		StayForATimeAct.getPresenter(activity).loadStopList(false);
	}
}
