package com.calrolix.ffb;

import static org.junit.Assert.assertNotNull;


import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginHelper;
import network.callback.TypedCallback;
import platform.server.PlatformTestBase;

/** Logs the seeded user demo in on the platform stand-in through the app's own login before each test. */
public abstract class LoggedInBase extends PlatformTestBase {
    protected User user;

    @Before
    public void logIn() throws Exception {
        User u = new User();
        u.setUserName("demo");
        u.setPsw("123456");
        u.setLoginType("ENTERPRISE");
        u.setServiceUrl(serverUrl());
        u.setServerPrefix("local");
        final User[] done = new User[1];
        LoginHelper.login(RuntimeEnvironment.getApplication(), false, u, "", new TypedCallback<User>() {
            @Override
            public void onError(NetworkReasonEnums reason, String msg) {
                throw new AssertionError(reason + " " + msg);
            }

            @Override
            public void onSuccess(User response) {
                done[0] = response;
            }
        });
        waitFor(() -> done[0] != null);
        user = done[0];
        assertNotNull(user);
    }

}
