package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.AppConfig;
import platform.server.PlatformTestBase;

@RunWith(RobolectricTestRunner.class)
public class DetectionDeviceStatusActTest extends PlatformTestBase {

    /**
     * Registering by device number: DetectionDeviceStatus refuses an unknown number with the server's
     * error and stays, an empty one shows the field's hint; a known number goes on to registration
     * with that number (plain registration: SMS verification is only for Chinese locales).
     */
    @Test
    public void knownDeviceNumberGoesOnToRegistration() throws Exception {
        AppConfig.serverUrl = serverUrl();
        DetectionDeviceStatusAct act = Robolectric.buildActivity(DetectionDeviceStatusAct.class).setup().get();
        act.equipmentNumEdit.setText("862000000000999");
        act.nextButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.error_code_1003), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        act.equipmentNumEdit.setText("");
        act.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(com.calrolix.ffb.common.R.string.com_please_input_device_number), ShadowToast.getTextOfLatestToast());

        act.equipmentNumEdit.setText("862000000000001");
        act.nextButton.performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(act).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(RegisterAct.class.getName(), next.getComponent().getClassName());
        assertEquals("862000000000001", next.getStringExtra("macId"));
    }
}
