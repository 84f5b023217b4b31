package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrolix.ffb.cloudsmarttrip.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConfig;
import platform.server.PlatformTestBase;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetectionDeviceStatusActTest extends PlatformTestBase {

    /**
     * Registering by device number: DetectionDeviceStatus refuses an unknown number with the server's
     * error and stays; a known number goes on to registration with that number
     * (plain registration: SMS verification is only for Chinese locales).
     */
    @Test
    public void knownDeviceNumberGoesOnToRegistration() throws Exception {
        AppConfig.serverUrl = serverUrl();
        DetectionDeviceStatusAct act = Robolectric.buildActivity(DetectionDeviceStatusAct.class).setup().get();
        act.equipmentNumEdit.setText("862000000000999");
        act.nextButton.performClick();
        for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.error_code_1003), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        act.equipmentNumEdit.setText("862000000000001");
        act.nextButton.performClick();
        Intent next = null;
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(act).getNextStartedActivity();
        }
        assertEquals(RegisterAct.class.getName(), next.getComponent().getClassName());
        assertEquals("862000000000001", next.getStringExtra("macId"));
    }
}
