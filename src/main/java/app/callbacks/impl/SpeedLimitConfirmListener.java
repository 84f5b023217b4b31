/*
 * Checks the speed threshold typed into the dialog and, if it is non-empty, passes it to the
 * presenter.
 */
package app.callbacks.impl;

import android.text.TextUtils;
import android.widget.EditText;

import com.calrolix.ffb.common.view.act.AppMsgTelAlarmNotifyAct;

import app.dialog.ConfirmDialog;

public class SpeedLimitConfirmListener implements ConfirmDialog.YesClickCallback {

    public final AppMsgTelAlarmNotifyAct activity;
    public final EditText editText;

    public SpeedLimitConfirmListener(AppMsgTelAlarmNotifyAct activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String text = editText.getText().toString();
        // For empty input a message is shown and the dialog stays open so the user can type again.
        if (TextUtils.isEmpty(text)) {
            activity.presenter.showMessage(activity.getActivity(), "请输入超速临界值");
            return;
        }

        // The text goes to the presenter as typed; it is not parsed or range-checked here.
        activity.presenter.setSpeedLimit(text);
        dialog.dismiss();
    }
}
