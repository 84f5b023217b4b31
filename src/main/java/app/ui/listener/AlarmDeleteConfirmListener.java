/*
 * Passes the alarm and list position chosen for deletion to the fragment's presenter when the user
 * confirms the delete dialog. All three fields are fixed when the dialog's callback is built.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import app.dialog.ConfirmDialog;

public class AlarmDeleteConfirmListener implements ConfirmDialog.YesClickCallback {
    public final AlarmInfosFrag alarmFrag;
    public final AllAlarmBySortId.AlarmBySortId item;
    public final int position;

    public AlarmDeleteConfirmListener(AlarmInfosFrag alarmFrag, AllAlarmBySortId.AlarmBySortId item, int position) {
        this.alarmFrag = alarmFrag;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(ConfirmDialog entityDialog) {
        // The presenter receives the row position, so it must still match that alarm's place in
        // the list.
        alarmFrag.presenter.processAlarm(item, position);
    }
}
