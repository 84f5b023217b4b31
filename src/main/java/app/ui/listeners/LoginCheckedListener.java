/*
 * Listens for checked-state changes on the login screen's compound buttons and compares the source
 * against the show-login and save-login checkboxes that LoginAct holds.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.act.LoginAct;

/**
 * 功能描述：登录界面组件事件监听
 */

public class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final LoginAct activity;

    public LoginCheckedListener(LoginAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == LoginAct.getShowLoginCheckBox(activity)) {
            return;
        }
        if (buttonView == LoginAct.getSaveLoginCheckBox(activity)) {
        }
    }
}
