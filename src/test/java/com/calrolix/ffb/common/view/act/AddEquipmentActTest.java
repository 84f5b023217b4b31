package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AddEquipmentActTest {

    @After
    public void dropSubscribers() {
        // the screens subscribe to the process-wide bus for good
        EventBus.instance = null;
    }

    /** The scan icon opens the scanner; the code its decoder reports comes back into the device number field. */
    @Test
    public void scannedCodeFillsTheDeviceNumber() {
        AddEquipmentAct add = Robolectric.buildActivity(AddEquipmentAct.class).setup().get();
        add.qrScanView.performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(QRCodeScanAct.class.getName(), scan.getComponent().getClassName());

        // a phone on silent: no beep file is opened (closing its descriptor needs java.io opened to the JVM)
        AudioManager audio = (AudioManager) add.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCodeScanAct scanner = Robolectric.buildActivity(QRCodeScanAct.class, scan).setup().get();
        scanner.mHandler.obtainMessage(300, "862000000000003").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scanner.isFinishing());
        assertEquals("862000000000003", add.equipmentNumEdit.getText().toString());
    }
}
