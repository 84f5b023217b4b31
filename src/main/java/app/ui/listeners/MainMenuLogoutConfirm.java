/*
 * Handles the logout dialog's callback. For a USER login it updates the last-login store, shuts
 * down the HTTP client, logs out the settings, and clears the push id. It then starts LoginAct
 * with CLEAR_TOP, clears the custom tree cache, and finishes every activity except LoginAct. For
 * any other login type it only switches the main menu to tab 1. The dialog is dismissed in both
 * cases.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.presenter.CustomTreeManager;
import app.push.service.PushManager;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.libcomentity.User;
import app.db.dao.BaseDao;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录确认Dialog的点击回调
 */
public class MainMenuLogoutConfirm implements ConfirmDialog.NoClickCallback {
    public final MainMenuAct mainMenuAct;
    public final User user;

    public MainMenuLogoutConfirm(MainMenuAct mainMenuAct, User user) {
        this.mainMenuAct = mainMenuAct;
        this.user = user;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // getLoginType must not return null, or equals throws before any step runs.
        if (user.getLoginType().equals("USER")) {
            // The last-login DAO is obtained before the client is shut down and is used further
            // below.
            BaseDao dao = HttpClientManager.loadLastLogin((Context) mainMenuAct.getActivity());
            HttpClientManager.getInstance().shutdown();
            // 跳转到登陆页面
            Intent intent = new Intent(mainMenuAct.getActivity(), LoginAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isChanged", true);
            // 更新最近登录用户的记录
            Map<String, Object> map = new HashMap<>();
            map.put("userId", "");
            Map<String, Object> map2 = new HashMap<>();
            map2.put("userId", user.getUserId());
            dao.updateByMap(map, map2);
            SettingsFrag.logout(mainMenuAct.getActivity());
            PushManager.getInstance().clearPushId(mainMenuAct.getActivity());
            // 启动Login activity
            mainMenuAct.startActivity(intent);
            CustomTreeManager.clearCache();
            // This runs after startActivity, and LoginAct is excluded from the activities being
            // finished.
            mainMenuAct.permissionHelper.finishAllExcept(LoginAct.class);
        } else {
            // Non-USER logins stay in the main menu and only change tab.
            MainMenuAct.selectTab(1);
        }
        confirmDialog.dismiss();
    }
}
