/*
 * Reacts to network-reason callbacks by clearing the stored login and handing control to the
 * application's login redirect. Only the NetworkReasonEnums constant at ordinal 3 triggers this;
 * other reasons, and every onEvent call, do nothing.
 */
package app.push;

import android.content.Context;

import app.db.dao.BaseDao;
import app.http.request.HttpClientManager;
import app.launch.LoginRedirect;
import util.StringUtils;

import com.calrolix.ffb.common.BaseApplication;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import java.util.HashMap;
import java.util.Map;

import network.callback.TypedMarker;

/**
 * 登录失效处理器
 * 处理登录过期等网络异常事件
 */
public class LoginExpiredHandler implements TypedMarker {
    public final BaseApplication application;

    public LoginExpiredHandler(BaseApplication app) {
        this.application = app;
    }

    public void onNetworkReason(Context context, NetworkReasonEnums type, String message) {
        // Compares by ordinal, so reordering the NetworkReasonEnums constants changes which reason
        // triggers the logout.
        if (type.ordinal() == 3) {
            BaseDao dao = HttpClientManager.loadLastLogin(context);
            User user = (User) dao.queryFirstByFields(
                    new User(),
                    null, null, null, null, null
            );
            if (user != null) {
                // updateByMap gets a map of userId to an empty string and a map holding the found
                // user's id, both applied through the last-login DAO.
                HashMap map = StringUtils.toMap("userId", "");
                Map<String, Object> values = new HashMap<>();
                values.put("userId", user.getUserId());
                dao.updateByMap(map, values);
            }
            // Runs even when no user row was found; the activity config must implement
            // LoginRedirect, or the cast throws ClassCastException.
            if (BaseApplication.getActivityConfig(application) != null)
                ((LoginRedirect) BaseApplication.getActivityConfig(application)).onLoginRequired(context);
        }
    }

    public void onEvent(Context context, Object data) {

    }
}
