/*
 * Removes a saved login account when its delete button is clicked. The User comes from the clicked
 * view's tag; it is deleted from the user cache store and from the adapter's list, and the list is
 * refreshed. If the adapter has a callback, the listener clears the login form and logs out when
 * the deleted user is the one typed in. It also logs out and closes the popup once no users
 * remain.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.libcomentity.User;

import app.cache.store.UserKeyBuilder;
import app.db.cache.CacheManager;
import app.login.LoginHelper;
import app.ui.listeners.LoginPopupHandler;
import app.util.AppConfig;

public class UserRemoveListener implements View.OnClickListener {
    public final UserListAdapter adapter;

    public UserRemoveListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        User tempUsr = (User) v.getTag();

        CacheManager.context = adapter.context;
        CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class).deleteByExample(tempUsr);

        // Removes the first list element equal to the tag's User. size is read after this removal,
        // so deleting the last account gives 0.
        adapter.users.remove(tempUsr);
        adapter.notifyDataSetChanged();

        if (adapter.callback != null) {
            // A callback that is not a LoginPopupHandler throws ClassCastException here.
            LoginPopupHandler handler = (LoginPopupHandler) adapter.callback;
            int size = adapter.users.size();
            //删除的是当前输入的用户时清空输入框
            String inputName = LoginAct.getUserNameField(handler.loginAct).getText().toString();
            if (!TextUtils.isEmpty(inputName) && inputName.equals(tempUsr.getUserName())) {
                LoginAct.getUserNameField(handler.loginAct).getText().clear();
                LoginAct.getPasswordField(handler.loginAct).getText().clear();
                LoginHelper.logout(LoginAct.getActivity(handler.loginAct));
                AppConfig.reset();
                handler.loginAct.setPassword(AppConfig.defaultConfig);
            }
            // Both checks can run on one click: deleting the only account while it is also typed
            // in logs out twice and then dismisses the popup.
            if (size == 0) {
                LoginHelper.logout(LoginAct.getActivity(handler.loginAct));
                handler.popupWindow.dismiss();
            }
        }


    }
}
