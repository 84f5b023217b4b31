/*
 * Opens the screen for a tapped statistics report, chosen by the report's own id rather than by
 * its row.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.MileageStatisticsAct;
import com.calrolix.ffb.baseview.view.act.OfflineStatisticsAct;
import com.calrolix.ffb.baseview.view.act.StatisticalReportAct;
import com.calrolix.ffb.baseview.view.act.StayForATimeAct;
import com.calrolix.ffb.baseview.view.act.TheLatestAlarmMsgAct;
import com.calrolix.ffb.common.entity.StatisticalReport;

public class StatisticalReportItemListener implements AdapterView.OnItemClickListener{
	/**
	 * activity The parent activity;
	 */
	public final StatisticalReportAct activity;

	public StatisticalReportItemListener(StatisticalReportAct activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		Intent intent = new Intent();
		// The adapter's reports are indexed by the row id cast to int, not by position.
		StatisticalReport report = (StatisticalReport)StatisticalReportAct.getReportAdapter(activity).reports.get((int)id);
		// Ids 0 to 2 pass a null intent; an id outside 0 to 5 opens nothing.
		if(report.getId() == 0){
			activity.startActivity2(activity.getActivity(), MileageStatisticsAct.class, null);

		} else if(report.getId() == 1){
			activity.startActivity2(activity.getActivity(), OfflineStatisticsAct.class, null);

		} else if(report.getId() == 2){
			activity.startActivity2(activity.getActivity(), StayForATimeAct.class, null);

		} else if(report.getId() == 3){
			// Ids 3, 4 and 5 all open the alarm screen and differ only in the classify extra: 5,
			// 38 and 3.
			intent.putExtra("classify", 5);
			activity.startActivity2(activity.getActivity(), TheLatestAlarmMsgAct.class, intent);

		} else if(report.getId() == 4){
			intent.putExtra("classify", 38);
			activity.startActivity2(activity.getActivity(), TheLatestAlarmMsgAct.class, intent);

		} else if(report.getId() == 5){
			intent.putExtra("classify", 3);
			activity.startActivity2(activity.getActivity(), TheLatestAlarmMsgAct.class, intent);
		}
	}
}
