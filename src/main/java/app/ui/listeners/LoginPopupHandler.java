/*
 * Holds the login activity and the account popup for the user list adapter's callback interface,
 * and declares no methods of its own.
 */
package app.ui.listeners;

import android.widget.PopupWindow;

import app.ui.adapter.UserListAdapter;
import com.calrolix.ffb.baseview.view.act.LoginAct;

/**
 * 登录界面用户列表弹窗回调
 */
public class LoginPopupHandler implements UserListAdapter.UserAdapterCallback {
    public final LoginAct loginAct;
    public final PopupWindow popupWindow;

    public LoginPopupHandler(LoginAct loginAct, PopupWindow popupWindow) {
        this.loginAct = loginAct;
        this.popupWindow = popupWindow;
    }
}
