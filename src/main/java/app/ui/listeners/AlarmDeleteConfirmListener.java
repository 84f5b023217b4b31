/*
 * Confirm-button callback for deleting one alarm. It keeps the alarm and its list position, both
 * captured when the dialog was built, and passes them to the activity's datePicker.processAlarm
 * when the user confirms.
 */
package app.ui.listeners;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

/**
 * 删除告警确认监听接口，点击“确定”时执行这个接口回调
 */
public class AlarmDeleteConfirmListener implements ConfirmDialog.YesClickCallback {
    public final AlarmInfosAct alarmInfosAct;
    public final AllAlarmBySortId.AlarmBySortId alarmInfo;
    public final int position;

    /**
     * position is the row index in the alarm list at the time the dialog was shown, and it is
     * passed on unchanged.
     */
    public AlarmDeleteConfirmListener(AlarmInfosAct alarmInfosAct, AllAlarmBySortId.AlarmBySortId alarmInfo, int position) {
        this.alarmInfosAct = alarmInfosAct;
        this.alarmInfo = alarmInfo;
        this.position = position;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // 调用删除方法
        alarmInfosAct.datePicker.processAlarm(alarmInfo, position);
    }
}
