/*
 * When the account-list popup closes for any reason, this unticks the login page's show-list
 * checkbox so the checkbox matches the closed popup.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import com.calrolix.ffb.baseview.view.act.LoginAct;

/**
 * 登录页面PopupWindow关闭监听器
 * 职责：
 * - 处理用户选择下拉列表关闭后的UI状态更新
 * - 重置显示登录CheckBox为未选中状态
 */
public class LoginPopupDismissListener implements PopupWindow.OnDismissListener {
    public final LoginAct loginAct;

    public LoginPopupDismissListener(LoginAct loginAct) {
        this.loginAct = loginAct;
    }

    @Override
    public void onDismiss() {
        LoginAct.getShowLoginCheckBox(loginAct).setChecked(false);
    }
}
