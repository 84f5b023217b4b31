/*
 * When the refresh view calls b, reloads alarms for the activity's classify value over the range
 * chosen by the radio buttons. It passes false where the check listener passes true.
 */
package app.ui.listeners;

import android.widget.ListView;

import com.calrolix.ffb.baseview.view.act.TheLatestAlarmMsgAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TheLatestAlarmMsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	/**
	 * activity The parent activity;
	 */
	public final TheLatestAlarmMsgAct activity;

	public TheLatestAlarmMsgRefreshListener(TheLatestAlarmMsgAct activity){
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView){

	}
	@Override
	public void b(PullToRefreshBase<ListView> refreshView){
		long minutes;
		// With rb_other checked the range is 4320 minutes, otherwise 1440, so when neither button
		// is checked the one-day value is used.
		if(TheLatestAlarmMsgAct.getRadioOther(activity).isChecked()){
			minutes = 3 * 24 * 60;

		} else{
			minutes = 24*60;
		}
		TheLatestAlarmMsgAct.getPresenter(activity).loadAlarms(TheLatestAlarmMsgAct.getClassify(activity), minutes, false);
	}
}
