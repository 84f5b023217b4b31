/*
 * Switches the password field on the SMS-verified registration screen between masked and plain
 * text. The switch follows the state of that screen's show-password checkbox.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.act.RegisterNeedSMSVerificationAct;

/**
 * 短信验证注册 - 密码可见性切换监听器
 * 处理短信验证注册页面中密码显示/隐藏的切换
 */
public class SmsPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final RegisterNeedSMSVerificationAct activity;

    public SmsPasswordVisibilityListener(RegisterNeedSMSVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Events from other buttons are ignored, so the listener only reacts to the show-password
        // checkbox.
        if (buttonView == RegisterNeedSMSVerificationAct.getShowPwdCheckBox(activity)) {
            if (isChecked) {
                // The checked state shows the characters through HideReturnsTransformationMethod.
                // The unchecked state masks them with PasswordTransformationMethod.
                RegisterNeedSMSVerificationAct.togglePwdVisibility(activity, HideReturnsTransformationMethod.getInstance());
            } else {
                RegisterNeedSMSVerificationAct.togglePwdVisibility(activity, PasswordTransformationMethod.getInstance());
            }
        }
    }
}
