/*
 * Handles the Yes button of the lock screen's password dialog. An empty entry shows a toast and
 * leaves the dialog open. Otherwise the text goes to the screen's MD5 method and the dialog
 * closes.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.BLELockAct;
import com.calrolix.ffb.common.R;

public class PasswordConfirmListener implements ConfirmDialog.YesClickCallback {
    public final BLELockAct lockAct;
    public final EditText passwordInput;

    public PasswordConfirmListener(final BLELockAct lockAct,
                                   final EditText passwordInput) {
        this.lockAct = lockAct;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(final ConfirmDialog dialog) {
        String password = passwordInput.getText().toString();
        // Returning before dismiss keeps the dialog up for another try; whitespace-only text is
        // not empty and passes.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(lockAct.getActivity(),
                    lockAct.getString(R.string.please_enter_your_login_password),
                    Toast.LENGTH_LONG).show();
            return;
        }
        lockAct.MD5(password);
        dialog.dismiss();
    }
}
