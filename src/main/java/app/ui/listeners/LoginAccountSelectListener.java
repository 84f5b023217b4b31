/*
 * Fills the login form from a saved account picked in the history popup. It reads the chosen User
 * from the adapter, clears and refills the user name and password fields, and updates the message
 * and the save checkbox. It then copies the account's server settings into the static AppConfig
 * fields and closes the popup.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.util.AppConfig;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.libcomentity.User;

/**
 * 登录账号选择点击监听器
 * 职责：
 * - 处理历史账号列表项的点击选择
 * - 填充用户账号和密码信息
 * - 更新登录页面显示
 */
public class LoginAccountSelectListener implements AdapterView.OnItemClickListener {
    public final LoginAct loginAct;
    public final PopupWindow popupWindow;

    public LoginAccountSelectListener(LoginAct loginAct, PopupWindow popupWindow) {
        this.loginAct = loginAct;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must be a valid index into the adapter's users list, or get throws.
        User user = LoginAct.getUserListAdapter(loginAct).users.get(position);

        // 清空并填充用户名和密码
        LoginAct.getUserNameField(loginAct).getText().clear();
        // setPassword is given the account's service name, and this runs before the password field
        // is cleared and refilled.
        loginAct.setPassword(user.getServiceName());
        LoginAct.getPasswordField(loginAct).getText().clear();
        LoginAct.getUserNameField(loginAct).append(user.getUserName());
        LoginAct.getPasswordField(loginAct).append(user.getPsw());

        LoginAct.showMessage(loginAct, user.getLoginType());
        LoginAct.getSaveLoginCheckBox(loginAct).setChecked(user.isSaved());

        // 设置应用配置
        AppConfig.appId = user.getServiceName();
        AppConfig.brandName = user.getServerPrefix();
        AppConfig.serverUrl = user.getServiceUrl();
        AppConfig.edition = user.getLoginType();
        // The popup passed in at construction is closed last, after every field has been set.
        popupWindow.dismiss();
    }
}
