/*
 * Updates the detection screen from its vehicle-state flags. carStateText follows isStatic, and
 * the rest depends on whether the vehicle is static or not running, or running. With the result
 * list hidden, a warning panel shows either an offline tip or an ignition tip. With the list
 * visible and the vehicle stopped, the detection is finished unless a retest is in progress.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.calrolix.ffb.baseview.view.act.DetectionAct;
import com.calrolix.ffb.common.R;

/**
 * Updates view visibility based on vehicle state.
 */
public class DetectionViewUpdater implements Runnable {
    public final DetectionAct detectionAct;

    public DetectionViewUpdater(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public void run() {
        if (detectionAct.isStatic) {
            detectionAct.carStateText.setVisibility(View.VISIBLE);
        } else {
            detectionAct.carStateText.setVisibility(View.GONE);
        }

        // isReady records the outcome: false here, true in the else branch.
        if (detectionAct.isStatic || !detectionAct.isRunning) {
            detectionAct.isReady = false;
            detectionAct.tvHistoryTest.setVisibility(View.VISIBLE);

            // With the list hidden, the warning panel shows the offline tip, left-aligned and
            // vertically centred, and the repair link is hidden.
            if (detectionAct.expandListView.getVisibility() == View.GONE) {
                detectionAct.warnView.setVisibility(View.VISIBLE);
                detectionAct.imgWarn.setVisibility(View.VISIBLE);
                detectionAct.tvInfor.setText(detectionAct.getResources().getString(R.string.device_offline_tip));
                detectionAct.tvInfor.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                detectionAct.expandListView.setVisibility(View.GONE);
                detectionAct.tvGotoWeiXiu.setVisibility(View.GONE);
            } else {
                // With the list visible, the history entry is hidden again and finishDetection is
                // called, except while isRetesting is set.
                detectionAct.tvHistoryTest.setVisibility(View.GONE);
                if (!detectionAct.isRetesting) {
                    detectionAct.finishDetection();
                }
            }
        } else {
            detectionAct.isReady = true;
            detectionAct.tvHistoryTest.setVisibility(View.GONE);

            // Running but with the list hidden: the ignition tip is shown centred and carStateText
            // is hidden.
            if (detectionAct.expandListView.getVisibility() == View.GONE) {
                detectionAct.carStateText.setVisibility(View.GONE);
                detectionAct.warnView.setVisibility(View.VISIBLE);
                detectionAct.imgWarn.setVisibility(View.VISIBLE);
                detectionAct.tvInfor.setText(detectionAct.getResources().getString(R.string.device_is_ignition));
                detectionAct.tvInfor.setGravity(Gravity.CENTER);
            }
        }
    }
}
