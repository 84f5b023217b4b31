/*
 * Runnable that asks the alarm switch activity's presenter to reload notify alarm info for the
 * activity's current alarm notify type. SwitchEventListener posts it and supplies the activity.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.PushSmsTelAlarmSwitchAct;

public class PlayBackRefreshTask implements Runnable {
    private final SwitchEventListener activityRef;

    public PlayBackRefreshTask(SwitchEventListener activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void run() {
        PushSmsTelAlarmSwitchAct.getSettingPresenter(activityRef.activity)
                .getNotifyAlarmInfo(PushSmsTelAlarmSwitchAct.getAlarmNotifyType(activityRef.activity));
    }
}
