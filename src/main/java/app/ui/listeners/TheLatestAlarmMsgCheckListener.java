/*
 * Reloads alarms for the activity's classify value when a range radio button is checked, passing
 * true as the last argument.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.act.TheLatestAlarmMsgAct;
import com.calrolix.ffb.common.R;

public class TheLatestAlarmMsgCheckListener implements RadioGroup.OnCheckedChangeListener{
	/**
	 * activity The parent activity;
	 */
	public final TheLatestAlarmMsgAct activity;

	public TheLatestAlarmMsgCheckListener(TheLatestAlarmMsgAct activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		if(checkedId == R.id.rb_one){
			// rb_one asks for 24*60 = 1440 and rb_other for 3*24*60 = 4320, the values the refresh
			// listener holds as minutes; other ids are ignored.
			TheLatestAlarmMsgAct.getPresenter(activity).loadAlarms(TheLatestAlarmMsgAct.getClassify(activity), 24*60, true);

		} else if(checkedId == R.id.rb_other){
			TheLatestAlarmMsgAct.getPresenter(activity).loadAlarms(TheLatestAlarmMsgAct.getClassify(activity), 3 * 24 * 60, true);
		}
	}
}
