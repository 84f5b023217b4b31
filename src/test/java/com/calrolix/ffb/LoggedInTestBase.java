package com.calrolix.ffb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.dao.BaseDao;
import app.device.poll.MapSelector;
import app.lorridex.logsender.LogSender;
import app.util.AppConfig;
import platform.server.PlatformTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Before each test: the Baidu map chosen as the map picker saves it, the stand-in's server chosen as
 * the server list sets it, and the seeded user (demo / 123456) logged in through LoginAct, so the
 * screens find the saved user and AppConfig the login leaves.
 */
public abstract class LoggedInTestBase extends PlatformTestBase {

    @Before
    public void logIn() throws Exception {
        // The crash-log sender is a process singleton whose thread Robolectric ends with each test.
        LogSender.instance = null;
        AppConfig.serverUrl = serverUrl();
        AppConfig.appId = "Local platform";
        AppConfig.brandName = "local";
        MapSelector.mapType = MapSelector.baiduType;
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("mapType", MapSelector.baiduType).commit();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.userNameField.setText("demo");
        login.passwordField.setText("123456");
        login.loginButton.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("login did not open the main menu");
        }
    }

    @After
    public void reset() {
        LogSender.instance = null;
        MapSelector.mapType = MapSelector.googleType;
    }

    /** Opens the main menu, whose map tab binds the account's first device (Car 1) as the selected one. */
    protected static DeviceInfo selectFirstDevice() throws InterruptedException {
        Robolectric.buildActivity(MainMenuAct.class).setup();
        BaseDao store = (BaseDao) StorageManager.getInstance(RuntimeEnvironment.getApplication()).getUserDeviceStore();
        DeviceInfo[] selected = new DeviceInfo[1];
        waitFor(() -> (selected[0] = (DeviceInfo) store.findFirst(new DeviceInfo())) != null);
        return selected[0];
    }

}
