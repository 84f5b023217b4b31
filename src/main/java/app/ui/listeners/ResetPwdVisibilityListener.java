/*
 * Switches the password field on the reset-password screen between masked and plain text. The
 * switch follows the state of its show-password checkbox.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.act.ResetPwdAct;

/**
 * 密码可见性切换监听器
 * 处理密码可见性复选框的切换
 */
public class ResetPwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    private final ResetPwdAct activity;

    public ResetPwdVisibilityListener(ResetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the show-password checkbox is handled. Other buttons sharing this listener have no
        // effect.
        if (buttonView == ResetPwdAct.getShowPwdCheckBox(activity)) {
            if (isChecked) {
                // When the box is checked, the text is shown as typed. When it is unchecked, it
                // goes back to masked.
                ResetPwdAct.togglePwdVisibility(activity, HideReturnsTransformationMethod.getInstance());
            } else {
                ResetPwdAct.togglePwdVisibility(activity, PasswordTransformationMethod.getInstance());
            }
        }
    }
}
