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
        // The car-state text is visible only while the vehicle is static.
        if (DetectionAct.isStatic(detectionAct)) {
            DetectionAct.getCarStateText(detectionAct).setVisibility(View.VISIBLE);
        } else {
            DetectionAct.getCarStateText(detectionAct).setVisibility(View.GONE);
        }

        // Static or not running means not ready. The history link shows, and if the result list is
        // hidden, the offline warning appears with left-aligned text.
        if (DetectionAct.isStatic(detectionAct) || !DetectionAct.isRunning(detectionAct)) {
            DetectionAct.setReady(detectionAct, false);
            DetectionAct.getHistoryTestText(detectionAct).setVisibility(View.VISIBLE);

            if (DetectionAct.getExpandListView(detectionAct).getVisibility() == View.GONE) {
                DetectionAct.getWarnView(detectionAct).setVisibility(View.VISIBLE);
                DetectionAct.getWarnImage(detectionAct).setVisibility(View.VISIBLE);
                DetectionAct.getInforText(detectionAct).setText(detectionAct.getResources().getString(R.string.device_offline_tip));
                DetectionAct.getInforText(detectionAct).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                DetectionAct.getExpandListView(detectionAct).setVisibility(View.GONE);
                DetectionAct.getGotoWeiXiuText(detectionAct).setVisibility(View.GONE);
            } else {
                DetectionAct.getHistoryTestText(detectionAct).setVisibility(View.GONE);
                // With the result list visible, a retest in progress keeps its state; otherwise
                // the test state is reset.
                if (!DetectionAct.isRetesting(detectionAct)) {
                    DetectionAct.resetTestState(detectionAct);
                }
            }
        } else {
            // Running and not static means ready. While the result list is hidden, a centred
            // ignition prompt replaces the car-state text.
            DetectionAct.setReady(detectionAct, true);
            DetectionAct.getHistoryTestText(detectionAct).setVisibility(View.GONE);

            if (DetectionAct.getExpandListView(detectionAct).getVisibility() == View.GONE) {
                DetectionAct.getCarStateText(detectionAct).setVisibility(View.GONE);
                DetectionAct.getWarnView(detectionAct).setVisibility(View.VISIBLE);
                DetectionAct.getWarnImage(detectionAct).setVisibility(View.VISIBLE);
                DetectionAct.getInforText(detectionAct).setText(detectionAct.getResources().getString(R.string.device_is_ignition));
                DetectionAct.getInforText(detectionAct).setGravity(Gravity.CENTER);
            }
        }
    }
}
