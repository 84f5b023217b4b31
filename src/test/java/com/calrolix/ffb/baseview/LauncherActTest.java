package com.calrolix.ffb.baseview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.calrolix.ffb.baseview.view.act.LoginAct;

import app.lorridex.logsender.LogSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import platform.server.PlatformTestBase;

@RunWith(RobolectricTestRunner.class)
public class LauncherActTest extends PlatformTestBase {

    /** The crash-log sender is a process singleton whose thread Robolectric ends with each test. */
    @Before
    @After
    public void dropLogSender() {
        LogSender.instance = null;
    }

    @Test
    public void launcherPassesThePermissionCheckAndOpensLoginWithNoStoredUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        LauncherAct activity = Robolectric.buildActivity(LauncherAct.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("reached: " + next.getComponent().getClassName());
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
    }
}
