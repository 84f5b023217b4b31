/*
 * Confirms a relay command against the current user's login password. An empty entry shows a
 * prompt and keeps the dialog open. A missing user or stored password closes the dialog silently.
 * A matching password sends the command for the first stored device and closes the dialog. A
 * mismatch shows an error and leaves the dialog open for another try.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.dialog.ConfirmDialog;
import app.login.LoginHelper;
import util.StringUtils;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;

public class RelayPwdConfirmListener implements ConfirmDialog.YesClickCallback {

    public final IndexFrag frag;
    public final EditText passwordInput;
    public final boolean turnOn;

    public RelayPwdConfirmListener(IndexFrag frag, EditText passwordInput, boolean turnOn) {
        this.frag = frag;
        this.passwordInput = passwordInput;
        this.turnOn = turnOn;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        String pwd = this.passwordInput.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this.frag.getContext(), this.frag.getString(R.string.please_enter_your_login_password), Toast.LENGTH_LONG).show();
            return;
        }
        User user = LoginHelper.getCurrentUser(this.frag.getContext());
        if (user == null || TextUtils.isEmpty(user.getPsw())) {
            dialog.dismiss();
            return;
        }
        if (pwd.equals(user.getPsw())) {
            DeviceInfo info = (DeviceInfo) StringUtils.getDao(this.frag).findFirst(new DeviceInfo());
            // With no stored device, a correct password still closes the dialog, but no command is
            // sent.
            if (info != null) {
                // Both commands go to the device's SIM id with three empty strings and two true
                // flags; only the command name depends on turnOn.
                if (this.turnOn) {
                    // 关闭，CMD:CLOSERELAYNEW
                    this.frag.devicePresenter.sendCommand(info.getSim_id(), "CLOSERELAYNEW", "", "", "", true, true);
                } else {
                    // 开启，CMD:OPENRELAYNEW
                    this.frag.devicePresenter.sendCommand(info.getSim_id(), "OPENRELAYNEW", "", "", "", true, true);
                }
            }
            dialog.dismiss();
        } else {
            Toast.makeText(this.frag.getContext(), this.frag.getString(R.string.str_pwd_error), Toast.LENGTH_LONG).show();
        }
    }
}
