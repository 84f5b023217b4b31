package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;

import com.calrolix.ffb.common.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.scan.core.camera.CameraHolder;

@RunWith(RobolectricTestRunner.class)
public class AddEquipmentActTest {

    @After
    public void dropSubscribers() {
        // the screens subscribe to the process-wide bus for good
        EventBus.instance = null;
    }

    /**
     * OK with no number shows the field's hint; the scan icon opens the scanner, whose camera frame
     * shows a QR code: the number read comes back into the device number field.
     */
    @Test
    public void scannedCodeFillsTheDeviceNumber() throws Exception {
        AddEquipmentAct add = Robolectric.buildActivity(AddEquipmentAct.class).setup().get();
        add.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(R.string.com_please_input_device_number), ShadowToast.getTextOfLatestToast());
        add.qrScanView.performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(QRCodeScanAct.class.getName(), scan.getComponent().getClassName());

        // a phone on silent: no beep file is opened (closing its descriptor needs java.io opened to the JVM)
        AudioManager audio = (AudioManager) add.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCodeScanAct scanner = Robolectric.buildActivity(QRCodeScanAct.class, scan).setup().get();
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder());
        // a 640x480 preview frame (NV21) with the code in its middle
        BitMatrix qr = new QRCodeWriter().encode("862000000000003", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 640 * 480; i++) {
            int x = i % 640 - 220, y = i / 640 - 140;
            frame[i] = (byte) (x >= 0 && x < 200 && y >= 0 && y < 200 && qr.get(x, y) ? 0 : 255);
        }
        shadowOf(CameraHolder.instance.camera).invokePreviewCallback(frame);
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(scanner.isFinishing());
        assertEquals("862000000000003", add.equipmentNumEdit.getText().toString());
    }

    /** A closed add-equipment screen takes no later scan result; the open one does. */
    @Test
    public void closedScreenTakesNoLaterScan() {
        ActivityController<AddEquipmentAct> closed = Robolectric.buildActivity(AddEquipmentAct.class).setup();
        AddEquipmentAct old = closed.get();
        closed.pause().stop().destroy();
        AddEquipmentAct add = Robolectric.buildActivity(AddEquipmentAct.class).setup().get();

        ChangeAnswerEvent event = new ChangeAnswerEvent();
        event.answer = add.notifyTag;
        event.object = "862000000000004";
        EventBus.getInstance().post(event);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("862000000000004", add.equipmentNumEdit.getText().toString());
        assertEquals("", old.equipmentNumEdit.getText().toString());
    }
}
