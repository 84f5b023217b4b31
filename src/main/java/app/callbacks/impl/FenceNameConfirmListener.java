/*
 * Checks the fence name typed into the edit dialog and, if it is non-empty, applies it to
 * AddDefenceAct's current fence.
 */
package app.callbacks.impl;

import android.text.TextUtils;
import android.widget.EditText;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.AddDefenceAct;

import app.dialog.ConfirmDialog;

public class FenceNameConfirmListener implements ConfirmDialog.YesClickCallback {
    public final AddDefenceAct activity;
    public final EditText editText;

    public FenceNameConfirmListener(AddDefenceAct activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String fenceName = editText.getText().toString();
        // For an empty name the dialog stays open so the user can type again.
        if (TextUtils.isEmpty(fenceName)) {
            activity.fenceManager.showMessage(activity.getActivity(), activity.getString(R.string.com_please_input_fence_name));
        } else {
            // The new name changes only the in-memory defence and its label here, which is why the
            // message asks the user to press save.
            activity.fenceManager.showMessage(activity.getActivity(), activity.getString(R.string.com_edit_success_click_save));
            activity.defence.setFenceName(fenceName);
            // The label is filled from the defence after the setter runs, so it shows the value
            // that was stored.
            activity.defenceNameText.setText(activity.defence.getFenceName());
            activity.editDialog.dismiss();
        }
    }
}
