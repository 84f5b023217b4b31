package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.ble.BleConnection;

@RunWith(RobolectricTestRunner.class)
public class ScanBLEActTest {

    @After
    public void tearDown() {
        BleConnection.connected = false;
        ScanBLEAct.scanning = false;
    }

    /** A lock the scan finds is listed once; picking it connects, saves its address and opens BLELockAct, which unlocks it. */
    @Test
    public void scannedLockIsListedAndPickingItOpensLock() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScanBLEAct act = Robolectric.buildActivity(ScanBLEAct.class).setup().get();
        BluetoothAdapter adapter = act.bleHelper.adapter;
        BluetoothDevice lock = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(lock, -60, new byte[0]);
        scan.onLeScan(lock, -58, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, act.deviceList.getAdapter().getCount());

        act.deviceList.performItemClick(null, 0, 0);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(BLELockAct.characteristicUuid), 0, 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BLELockAct.serviceUuid), BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        service.addCharacteristic(notify);
        shadowOf(act.bleHelper.gatt).addDiscoverableService(service);
        shadowOf(act.bleHelper.gatt).notifyConnection(lock.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BLELockAct.class.getName(), next.getComponent().getClassName());
        assertEquals("00:11:22:33:AA:BB", act.getSharedPreferences(act.getPackageName(), 0).getString("bleMac", null));

        // The lock screen goes on over the scan's link: the lock's greeting, then the password, unlock it.
        BLELockAct lockAct = Robolectric.buildActivity(BLELockAct.class, next).setup().get();
        notify.setValue("1LOCK000001RANDOM01".getBytes());
        lockAct.bleManager.gattCallback.onCharacteristicChanged(lockAct.bleManager.gatt, notify);
        lockAct.MD5("11223344");
        assertEquals("217973e30e", new String(shadowOf(act.bleHelper.gatt).getLatestWrittenBytes()));
    }
}
