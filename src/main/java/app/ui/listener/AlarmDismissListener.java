/*
 * Closes the fragment's delete dialog when the user declines, and leaves the alarm and the list
 * untouched.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import app.dialog.ConfirmDialog;

public class AlarmDismissListener implements ConfirmDialog.NoClickCallback {
    public final AlarmInfosFrag alarmFrag;

    public AlarmDismissListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void onClick(ConfirmDialog entityDialog) {
        alarmFrag.deleteDialog.dismiss();
    }
}
