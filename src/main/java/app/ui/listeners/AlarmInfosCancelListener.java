/*
 * Cancel-button callback for the alarm delete dialog that only dismisses the activity's dialog
 * field, so that field must hold the dialog being shown when the button is pressed.
 */
package app.ui.listeners;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;

/**
 * 删除告警数据时，点击“取消”的按钮回调接口
 */
public class AlarmInfosCancelListener implements ConfirmDialog.NoClickCallback {
    public final AlarmInfosAct alarmInfosAct;

    public AlarmInfosCancelListener(AlarmInfosAct alarmInfosAct) {
        this.alarmInfosAct = alarmInfosAct;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // 关闭确认对话框
        alarmInfosAct.dialog.dismiss();
    }
}
