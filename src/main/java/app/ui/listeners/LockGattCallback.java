/*
 * Relays Bluetooth events for one lock to BLELockAct. When a scan finds the device whose address
 * matches the saved lock MAC, it connects to it. After connecting it discovers services and lets
 * the activity find its characteristics, and after a disconnect it reconnects. Notifications on
 * the activity's notify characteristic are parsed as ASCII frames, and their results reach the UI
 * thread as Runnable tasks.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

import app.ble.BleListenerHub;
import app.common.DebugLog;
import app.util.AppUtils;

import java.util.List;

public class LockGattCallback extends BleListenerHub.BleEventListener {
    public final BLELockAct activity;

    public LockGattCallback(BLELockAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScanStopped() {
        if (BLELockAct.progressDialog != null && BLELockAct.progressDialog.isShowing()) {
            BLELockAct.progressDialog.dismiss();
        }
    }

    @Override
    public void onScanStarted() {
        // The activity's timeout restarts each time a scan begins. The shared static dialog is
        // shown only if it exists and is not already visible.
        BLELockAct.restartTimeout(this.activity);
        if (BLELockAct.progressDialog != null && !BLELockAct.progressDialog.isShowing()) {
            BLELockAct.progressDialog.setMessage("Bluetooth Scanning...");
            BLELockAct.progressDialog.show();
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic, String str) {
        if (DebugLog.debugEnabled) {
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic, String str) {
    }

    @Override
    public void onDeviceScanned(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // Every scanned device is reported to the activity, but only the one matching the saved
        // MAC is connected, and that happens from the UI thread.
        this.activity.onDeviceFound(bluetoothDevice, rssi, scanRecord);
        if (AppUtils.getBleMac(activity.activity).equals(bluetoothDevice.getAddress())) {
            activity.runOnUiThread(new ConnectDeviceTask(this, bluetoothDevice));
        }
    }

    @Override
    public void onConnected(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        // Characteristics can only be looked up once onServicesDiscovered fires after this
        // discovery call.
        activity.runOnUiThread(new DismissProgressTask(this));
        activity.bleManager.discoverServices();
    }

    @Override
    public void onDisconnected(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice) {
        activity.runOnUiThread(new ReconnectDeviceTask(this, bluetoothDevice));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, List<BluetoothGattService> list) {
        activity.findCharacteristics();
    }

    /**
     * synchronized keeps two notifications from interleaving their writes to the activity's
     * lockHeader and deviceToken. Notifications from any other characteristic are ignored.
     */
    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothDevice bluetoothDevice, BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic, String str, String str2, int code, final byte[] data, String str3) {
        if (bluetoothGattCharacteristic.equals(BLELockAct.notifyCharacteristic)) {

            String dataString = new String(data, 0, data.length);
            if (DebugLog.debugEnabled) {
            }
            // Frame '1' (19 bytes): lock id (10 bytes) followed by a random token (8 bytes)
            if (data.length == 19 && data[0] == 49) {
                activity.lockHeader = new byte[10];
                System.arraycopy(data, 1, activity.lockHeader, 0, 10);
                activity.runOnUiThread(new SyncTimeTask(this));
                activity.deviceToken = new byte[8];
                System.arraycopy(data, 11, activity.deviceToken, 0, 8);
                String str6 = "random int:" + new String(activity.deviceToken) + "  lockid :" + new String(activity.lockHeader);
                if (DebugLog.debugEnabled) {
                }
            } else if (data.length >= 2 && data[0] == 51) {
                // Frame '3': command result, the second byte selects the kind of result
                if (data[1] == 49 && data.length >= 10) {
                    // Bytes 2–5 and 6–9 are read as four hex digits each; for example, "000A"
                    // gives 10. A non-hex digit throws NumberFormatException, which nothing here
                    // catches, so no result task is posted. A frame shorter than its branch needs
                    // is silently ignored.
                    byte finalByte = data[1];
                    byte[] byteArray = new byte[4];
                    System.arraycopy(data, 2, byteArray, 0, 4);
                    int parseInt = Integer.parseInt(new String(byteArray), 16);
                    byte[] countBytes = new byte[4];
                    System.arraycopy(data, 6, countBytes, 0, 4);
                    int parseLong = (int) Long.parseLong(new String(countBytes), 16);
                    String str6 = (int) finalByte + " dy: " + byteArray + " count:" + parseLong;
                    if (DebugLog.debugEnabled) {
                    }
                    activity.runOnUiThread(new UnlockResultTask(this, finalByte));
                } else if (data[1] == 48 && data.length >= 14) {
                    // The parsed values are not kept. Parsing only decides whether the toast is
                    // reached, because a malformed field throws first. The '2' branch below works
                    // the same way.
                    byte[] byteArray2 = new byte[4];
                    System.arraycopy(data, 2, byteArray2, 0, 4);
                    Integer.parseInt(new String(byteArray2), 16);
                    byteArray2 = new byte[8];
                    System.arraycopy(data, 6, byteArray2, 0, 8);
                    Long.parseLong(new String(byteArray2), 16);
                    activity.runOnUiThread(new WrongPasswordToastTask(this));
                } else if (data[1] == 50 && data.length >= 14) {
                    byte[] byteArray3 = new byte[4];
                    System.arraycopy(data, 2, byteArray3, 0, 4);
                    Integer.parseInt(new String(byteArray3), 16);
                    byteArray3 = new byte[8];
                    System.arraycopy(data, 6, byteArray3, 0, 8);
                    Long.parseLong(new String(byteArray3), 16);
                    activity.runOnUiThread(new LowVoltageToastTask(this));
                } else if (data[1] == 52 && data.length >= 14) {
                    // Both fields are read as decimal, not hex. Bytes 6–13 fit an int, since
                    // 99999999 is below Integer.MAX_VALUE.
                    byte finalByte2 = data[1];
                    byte[] byteArray4 = new byte[4];
                    System.arraycopy(data, 2, byteArray4, 0, 4);
                    Double.parseDouble(new String(byteArray4));
                    byte[] countBytes4 = new byte[8];
                    System.arraycopy(data, 6, countBytes4, 0, 8);
                    int parseInt = Integer.parseInt(new String(countBytes4));
                    String str6 = (int) finalByte2 + " dy: " + byteArray4 + " count:" + parseInt;
                    if (DebugLog.debugEnabled) {
                    }
                    activity.runOnUiThread(new ModifyNameResultTask(this, finalByte2));
                }
            }
        }
    }
}
