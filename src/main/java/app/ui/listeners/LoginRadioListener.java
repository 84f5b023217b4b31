/*
 * Switches the login mode when the login-type radio selection changes. The IMEI login button
 * passes "USER" to LoginAct.showMessage, and any other checked id passes "ENTERPRISE".
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.common.R;

/**
 * 功能描述：登录界面组件事件监听
 */

public class LoginRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final LoginAct activity;

    public LoginRadioListener(LoginAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_imei_login) {
            LoginAct.showMessage(activity, "USER");
        } else {
            LoginAct.showMessage(activity, "ENTERPRISE");
        }
    }
}
