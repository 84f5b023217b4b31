/*
 * Runs the launch decision when a message reaches this handler. It reads the last saved login. If
 * that user is set to auto-login and has a user id, it copies the user's server settings into
 * AppConfig, registers a push id, opens the main menu and finishes the launcher. In every other
 * case it opens the login screen and finishes the launcher.
 */
package app.launch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.baseview.LauncherAct;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.libcomentity.User;
import com.example.DXSocketLib.Push;

import app.http.request.HttpClientManager;
import app.menu.MainMenuLauncher;
import app.push.service.PushManager;
import app.util.AppConfig;

import java.util.List;

public class LauncherHandler extends Handler {

    public final LauncherAct activity;

    public LauncherHandler(LauncherAct activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Drops any other pending what=0 messages, so a queued repeat cannot run the launch a
        // second time.
        removeMessages(0);
        // Queries the saved users with every filter argument null. Only the first row is used.
        List<User> nameS = HttpClientManager.loadLastLogin((Context) activity.activity).queryByFields(new User(), null, null, null, null, null);
        if (nameS.size() > 0) {
            User user = nameS.get(0);

            if (user != null) {
                // These AppConfig globals are set before the push registration and the main menu
                // start below, so both run with this user's server settings in place.
                AppConfig.appId = user.getServiceName();
                AppConfig.brandName = user.getServerPrefix();
                AppConfig.serverUrl = user.getServiceUrl();
                AppConfig.edition = user.getLoginType();
                // Needs both the auto flag and a non-empty user id. The same test at 213 then
                // decides whether the main menu opens.
                if (user.isAuto() && !TextUtils.isEmpty(user.getUserId())) {
                    Push push = new Push(user.getServerPrefix(), user.getUserName(), user.getPsw());
                    PushManager.getInstance().createPushId(activity.getApplicationContext(), push);
                }
            }

            if (user.isAuto() && !TextUtils.isEmpty(user.getUserId())) {
                MainMenuLauncher.getInstance().startMainMenu(activity.getActivity(), user);
                activity.finish();
                return;
            }
        }
        // Reached when there is no saved user or auto-login does not apply.
        activity.startActivity2(activity.getActivity(), LoginAct.class, null);
        activity.finish();
    }
}
