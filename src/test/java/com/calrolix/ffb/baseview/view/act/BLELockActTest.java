package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.ble.BleConnection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLELockActTest {

    @After
    public void tearDown() {
        BleConnection.connected = false;
        BLELockAct.writeCharacteristic = null;
        BLELockAct.notifyCharacteristic = null;
    }

    /**
     * The lock's greeting frame ('1', lock id, token) is answered with the time frame ('5', yyMMddHHmmss,
     * '6'); the password then sends the unlock frame "21" + the first 8 hex digits of
     * MD5(lock id + token + password), both on the lock's write characteristic; a digest's leading zero
     * is one of those digits.
     */
    @Test
    public void lockGreetingGetsTimeAndPasswordSendsUnlock() {
        BLELockAct act = Robolectric.buildActivity(BLELockAct.class).setup().get();
        BleConnection ble = act.bleManager;
        assertTrue(ble.connect("00:11:22:33:AA:BB"));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(BLELockAct.serviceUuid),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(BLELockAct.characteristicUuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ble.services = new ArrayList<>();
        ble.services.add(service);
        BleConnection.connected = true;
        act.findCharacteristics();
        assertSame(write, BLELockAct.writeCharacteristic);

        String day = new SimpleDateFormat("yyMMdd").format(new Date());
        notify.setValue("1LOCK000001RANDOM01".getBytes());
        ble.gattCallback.onCharacteristicChanged(ble.gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
        String time = new String(shadowOf(ble.gatt).getLatestWrittenBytes());
        assertTrue(time, time.matches("5" + day + "\\d{6}6"));

        act.MD5("11223344");
        assertEquals("217973e30e", new String(shadowOf(ble.gatt).getLatestWrittenBytes()));
        act.MD5("00000044");
        assertEquals("210725a2ad", new String(shadowOf(ble.gatt).getLatestWrittenBytes()));
    }
}
