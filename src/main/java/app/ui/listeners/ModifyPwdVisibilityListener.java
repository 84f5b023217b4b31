/*
 * Switches the three password fields on the change-password screen between plain and masked text.
 * It acts only on events from the activity's showPwdCheckBox. Checked applies
 * HideReturnsTransformationMethod to the old, new and repeat fields; unchecked applies
 * PasswordTransformationMethod. Both go through the activity's static applyTransformation helper.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.view.act.ModifyPwdAct;

/**
 * 密码显示和隐藏CheckBox监听事件
 */
public class ModifyPwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final ModifyPwdAct modifyPwdAct;

    public ModifyPwdVisibilityListener(ModifyPwdAct modifyPwdAct) {
        this.modifyPwdAct = modifyPwdAct;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The identity check means events from any other button this listener is attached to are
        // ignored.
        if (buttonView == modifyPwdAct.showPwdCheckBox) {
            if (isChecked) {
                // HideReturnsTransformationMethod shows the typed characters and hides only
                // carriage returns; all three fields change together, so they always match.
                ModifyPwdAct.applyTransformation(modifyPwdAct, HideReturnsTransformationMethod.getInstance(), modifyPwdAct.oldPwdEdit);
                ModifyPwdAct.applyTransformation(modifyPwdAct, HideReturnsTransformationMethod.getInstance(), modifyPwdAct.newPwdEdit);
                ModifyPwdAct.applyTransformation(modifyPwdAct, HideReturnsTransformationMethod.getInstance(), modifyPwdAct.rePwdEdit);
            } else {
                // PasswordTransformationMethod masks every character again.
                ModifyPwdAct.applyTransformation(modifyPwdAct, PasswordTransformationMethod.getInstance(), modifyPwdAct.oldPwdEdit);
                ModifyPwdAct.applyTransformation(modifyPwdAct, PasswordTransformationMethod.getInstance(), modifyPwdAct.newPwdEdit);
                ModifyPwdAct.applyTransformation(modifyPwdAct, PasswordTransformationMethod.getInstance(), modifyPwdAct.rePwdEdit);
            }
        }
    }
}
