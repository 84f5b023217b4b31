package com.calrolix.ffb.baseview.view.act;


import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import app.cache.store.StorageManager;
import app.db.cache.CacheManager;
import app.http.request.HttpClientManager;
import app.presenter.CustomTreeManager;
import app.util.AppConfig;
import platform.server.PlatformTestBase;

/**
 * The login/account tests: each starts with the server the stand-in's list names (its fixed host,
 * reached through the proxy) and leaves no saved user, tree or open cache database to the next test
 * method (the app keeps them in static fields, which outlive Robolectric's per-test application).
 */
public abstract class AccountTestBase extends PlatformTestBase {
    static final String SERVER = "http://apps.servers.example/";

    @Before
    public void start() {
        freshState();
        AppConfig.serverUrl = SERVER;
    }

    @After
    public void freshState() {
        CacheManager cache = CacheManager.Holder.INSTANCE;
        synchronized (cache) {
            if (cache.database != null) cache.database.close();
            cache.daos.clear();
        }
        HttpClientManager.userDao = null;
        StorageManager.instance = null;
        HttpClientManager.getInstance().clearRequests();
        CustomTreeManager.clearCache();
        AppConfig.reset();
    }


    /** Types a name and password on a fresh LoginAct and waits for the next screen or a toast. */
    static LoginAct login(Intent intent, String name, String pwd) throws InterruptedException {
        ShadowToast.reset();
        LoginAct act = Robolectric.buildActivity(LoginAct.class, intent).setup().get();
        act.userNameField.setText(name);
        act.passwordField.setText(pwd);
        act.loginButton.performClick();
        waitFor(() -> act.isFinishing() || ShadowToast.getLatestToast() != null);
        return act;
    }
}
