/*
 * Yes-button callback for the fence name dialog that checks the typed name. A non-empty name is
 * stored on the activity's defence object and shown in the name label, and the dialog is closed.
 */
package app.google.web;

import android.text.TextUtils;
import android.widget.EditText;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;

import app.dialog.ConfirmDialog;

public class FenceNameConfirmListener implements ConfirmDialog.YesClickCallback {
    private final GoogleJsAddDefenceAct defenceAct;
    private final EditText nameInput;
    public FenceNameConfirmListener(GoogleJsAddDefenceAct defenceAct, EditText nameInput) {
        this.defenceAct = defenceAct;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String str = nameInput.getText().toString();
        // An empty name only shows a prompt message and returns, leaving the dialog open for
        // another try.
        if (TextUtils.isEmpty(str)) {
            GoogleJsAddDefenceAct.getFenceManager(defenceAct).showMessage(defenceAct.getActivity(), defenceAct.getString(R.string.com_please_input_fence_name));
            return;
        }
        GoogleJsAddDefenceAct.getFenceManager(defenceAct).showMessage(defenceAct.getActivity(), defenceAct.getString(R.string.com_edit_success_click_save));
        GoogleJsAddDefenceAct.getDefence(defenceAct).setFenceName(str);
        // The label is filled from the defence after setFenceName, so it shows the stored value.
        GoogleJsAddDefenceAct.getDefenceNameText(defenceAct).setText(GoogleJsAddDefenceAct.getDefence(defenceAct).getFenceName());
        GoogleJsAddDefenceAct.getEditNameDialog(defenceAct).dismiss();
    }
}
