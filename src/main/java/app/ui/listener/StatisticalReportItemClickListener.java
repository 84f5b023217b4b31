/*
 * Opens a statistics screen for the tapped report, chosen by the report's own id rather than its
 * row. Ids 0 to 2 open their screens with no extras. Ids 3, 4 and 5 all open the alarm-message
 * screen with different classify values. Id 6 opens the working-time screen with classify 3.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.MileageStatisticsAct;
import com.calrolix.ffb.baseview.view.act.OfflineStatisticsAct;
import com.calrolix.ffb.baseview.view.act.StayForATimeAct;
import com.calrolix.ffb.baseview.view.act.TheLatestAlarmMsgAct;
import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsAct;
import com.calrolix.ffb.baseview.view.frag.StatisticalReportFrag;
import com.calrolix.ffb.common.entity.StatisticalReport;

public class StatisticalReportItemClickListener implements AdapterView.OnItemClickListener {

    public final StatisticalReportFrag frag;

    public StatisticalReportItemClickListener(StatisticalReportFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative row ids are rejected before they can be used to index the reports list.
        if (id < 0) return;
        // One intent is built up front but carries extras only for ids 3 to 6; ids 0 to 2 pass
        // null instead.
        Intent intent = new Intent();
        StatisticalReport report = (StatisticalReport) StatisticalReportFrag.getReportAdapter(this.frag).reports.get((int) id);
        if (report.getId() == 0) {//里程统计
            this.frag.startActivity3(this.frag.getContext(), MileageStatisticsAct.class, null);
        }
        else if (report.getId() == 1) {//离线统计
            this.frag.startActivity3(this.frag.getContext(), OfflineStatisticsAct.class, null);
        }
        else if (report.getId() == 2) {//停留时间统计
            this.frag.startActivity3(this.frag.getContext(), StayForATimeAct.class, null);
        }
        else if (report.getId() == 3) {
            intent.putExtra("classify", 5);
            this.frag.startActivity3(this.frag.getContext(), TheLatestAlarmMsgAct.class, intent);
        }
        else if (report.getId() == 4) {
            intent.putExtra("classify", 38);
            this.frag.startActivity3(this.frag.getContext(), TheLatestAlarmMsgAct.class, intent);
        }
        else if (report.getId() == 5) {
            // Ids 5 and 6 both send classify 3, but to different activities.
            intent.putExtra("classify", 3);
            this.frag.startActivity3(this.frag.getContext(), TheLatestAlarmMsgAct.class, intent);
        }
        else if (report.getId() == 6) {//工作时长统计
            intent.putExtra("classify", 3);
            this.frag.startActivity3(this.frag.getContext(), WorkingTimeStatisticsAct.class, intent);
        }
    }
}
