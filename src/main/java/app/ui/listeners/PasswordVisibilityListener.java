/*
 * Switches the password field on the registration screen between masked and plain text. The switch
 * follows the state of its show-password checkbox.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.act.RegisterAct;

/**
 * 密码可见性切换监听器
 * 处理密码显示/隐藏的切换
 */
public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final RegisterAct activity;

    public PasswordVisibilityListener(RegisterAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Events from any other compound button are ignored. This lets the same listener be
        // attached to several buttons.
        if (buttonView == RegisterAct.getShowPwdCheckBox(activity)) {
            if (isChecked) {
                // HideReturnsTransformationMethod displays the characters as typed, and
                // PasswordTransformationMethod masks them.
                RegisterAct.togglePwdVisibility(activity, HideReturnsTransformationMethod.getInstance());
            } else {
                RegisterAct.togglePwdVisibility(activity, PasswordTransformationMethod.getInstance());
            }
        }
    }
}
