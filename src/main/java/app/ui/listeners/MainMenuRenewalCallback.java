/*
 * Handles the confirm button of the renewal dialog. When AppConfig.debugEnabled is true it opens
 * RenewalOfServiceChargesAct with the device info. Otherwise it runs the same logout steps as the
 * USER branch of MainMenuLogoutConfirm and returns to LoginAct. The dialog itself is not dismissed
 * here.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.presenter.CustomTreeManager;
import app.push.service.PushManager;
import app.util.AppConfig;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.common.view.act.RenewalOfServiceChargesAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;

import java.util.HashMap;
import java.util.Map;

import app.http.request.HttpClientManager;
import app.db.dao.BaseDao;

/**
 * 续费点击按钮回调处理
 */
public class MainMenuRenewalCallback implements ConfirmDialog.YesClickCallback {
    public final MainMenuAct mainMenuAct;
    public final DeviceInfo deviceInfo;
    public final User user;

    public MainMenuRenewalCallback(MainMenuAct mainMenuAct, DeviceInfo deviceInfo, User user) {
        this.mainMenuAct = mainMenuAct;
        this.deviceInfo = deviceInfo;
        this.user = user;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // The static flag is read on each click, so changing it at runtime changes which path the
        // next click takes.
        if (AppConfig.debugEnabled) {
            Intent intent = new Intent();
            intent.putExtra("deviceInfo", deviceInfo);
            mainMenuAct.startActivity2(mainMenuAct.getActivity(), RenewalOfServiceChargesAct.class, intent);
        } else {
            // This branch repeats MainMenuLogoutConfirm step for step, so a change to the logout
            // order has to be made in both places.
            BaseDao dao = HttpClientManager.loadLastLogin((Context) mainMenuAct.getActivity());
            HttpClientManager.getInstance().shutdown();
            // 跳转到登陆页面
            Intent intent = new Intent(mainMenuAct.getActivity(), LoginAct.class);
            // CLEAR_TOP removes any activities above an existing LoginAct in its task, and
            // isChanged true is passed to LoginAct.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isChanged", true);
            // 更新最近登录用户的记录
            Map<String, Object> map = new HashMap<>();
            map.put("userId", "");
            Map<String, Object> map2 = new HashMap<>();
            // user must not be null here, since its id keys the last-login update.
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
        }
    }
}
