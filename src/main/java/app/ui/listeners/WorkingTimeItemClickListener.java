/*
 * Opens the segmented working-time screen for a tapped statistics row. It passes that row's
 * AccMileFromAccount record in the Intent through the activity's startActivity2 helper.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsAct;
import com.calrolix.ffb.baseview.view.act.WorkingTimeStatisticsSegmentationAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;

/**
 * 工作时长条目单击回调
 */
public class WorkingTimeItemClickListener implements AdapterView.OnItemClickListener {
    public final WorkingTimeStatisticsAct workingTimeAct;

    public WorkingTimeItemClickListener(WorkingTimeStatisticsAct workingTimeAct) {
        this.workingTimeAct = workingTimeAct;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions of 0 or less are skipped, and the rest are shifted down by one; for example,
        // list position 3 reads adapter entry 2.
        if (position <= 0) {
            return;
        }
        AllAccMileFromAccount.AccMileFromAccount mileFromAccount = workingTimeAct.adapter.accounts.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("accMileFromAccount", mileFromAccount);
        workingTimeAct.startActivity2(workingTimeAct.getActivity(), WorkingTimeStatisticsSegmentationAct.class, intent);
    }
}
