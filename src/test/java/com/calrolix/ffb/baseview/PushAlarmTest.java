package com.calrolix.ffb.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.calrolix.ffb.LoggedInTestBase;
import com.zg118.service.XNService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.push.service.PushManager;

@RunWith(RobolectricTestRunner.class)
public class PushAlarmTest extends LoggedInTestBase {
    private XNService service;

    @After
    public void stopPush() {
        service.onDestroy();
        // the manager is a process singleton still bound to this test's service
        PushManager.instance = null;
    }

    /** Binds a new push service, which logs in with the push id saved at login. */
    private void bindPush(Application app) {
        PushManager.instance = null;
        service = Robolectric.setupService(XNService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XNService.class), service.onBind(null));
        PushManager.bindPushService(app, null);
    }

    /**
     * The push id saved at login logs the bound push service in; the queued SOS alarm of Car 1 becomes a notification,
     * once: a later login does not ring it again.
     */
    @Test
    public void queuedAlarmArrivesAsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindPush(app);

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(1) != null);
        Notification alarm = shadowOf(nm).getNotification(1);
        assertEquals("Car 1:SOS alarm", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        nm.cancelAll();
        service.onDestroy();
        bindPush(app);
        waitFor(() -> service.pushId != null);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(nm).getNotification(1));
    }
}
