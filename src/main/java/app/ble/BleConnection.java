package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The app's one BLE link: scans for devices, connects to one through BluetoothGatt, reads and
 * polls it, and hands every event to the listener hub of the screen that created it last.
 */
public class BleConnection {
    /** Shared by every connection; GattEventHandler and RssiPoller read it. */
    public static boolean connected = false;
    public static BleListenerHub listenerHub;

    public final Context context;
    public BluetoothManager manager;
    public BluetoothAdapter adapter;
    public BluetoothGatt gatt;
    public BluetoothDevice device;
    public String deviceAddress;
    /** The service of the characteristic read or notified last. */
    public BluetoothGattService service;
    public List<BluetoothGattService> services;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RssiPoller rssiPoller = new RssiPoller(this);
    public final LeScanForwarder scanForwarder = new LeScanForwarder(this);
    public final GattEventHandler gattCallback = new GattEventHandler(this);
    public boolean polling;
    public int rssiInterval = 1500;

    public BleConnection(Context context) {
        this.context = context;
    }

    /** The link every screen shares: the lock screen goes on with the one the scan connected. */
    public static BleConnection link;

    /** The app's link, whose events now go to the given listener. */
    public static BleConnection create(Context context, BleListenerHub.BleEventListener listener) {
        listenerHub = new BleListenerHub(listener);
        if (link == null) {
            link = new BleConnection(context.getApplicationContext());
        }
        return link;
    }

    public static BluetoothAdapter getAdapter(BleConnection connection) {
        return connection.adapter;
    }

    public static BluetoothGatt getGatt(BleConnection connection) {
        return connection.gatt;
    }

    public static BluetoothDevice getDevice(BleConnection connection) {
        return connection.device;
    }

    public static BluetoothGattService getService(BleConnection connection) {
        return connection.service;
    }

    public static Handler getHandler(BleConnection connection) {
        return connection.handler;
    }

    public static int getRssiInterval(BleConnection connection) {
        return connection.rssiInterval;
    }

    public static void setPolling(BleConnection connection, boolean polling) {
        connection.polling = polling;
    }

    public boolean isBleSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean initialize() {
        if (manager == null) {
            manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager == null) {
                return false;
            }
        }
        if (adapter == null) {
            adapter = manager.getAdapter();
        }
        return adapter != null;
    }

    public void startScan() {
        if (adapter == null) {
            return;
        }
        adapter.startLeScan(scanForwarder);
        listenerHub.onScanStarted();
    }

    public void stopScan() {
        if (adapter == null) {
            return;
        }
        adapter.stopLeScan(scanForwarder);
        listenerHub.onScanStopped();
    }

    /** The scan window ran out: the scan stops. */
    public void handleTimeout() {
        stopScan();
    }

    /** Bluetooth came back on: take the adapter again and look for the device. */
    public void onBluetoothOn() {
        initialize();
        connect();
    }

    /** Looks for the device by scanning; the listener connects when it sees it. */
    public void connect() {
        startScan();
    }

    /** Connects to the device of the address, reusing the GATT client of the same device. */
    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        if (gatt != null && address.equals(deviceAddress)) {
            return gatt.connect();
        }
        device = adapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        deviceAddress = address;
        if (gatt != null) {
            gatt.disconnect();
            close();
        }
        gatt = device.connectGatt(context, false, gattCallback);
        return true;
    }

    public void discoverServices() {
        if (gatt != null) {
            gatt.discoverServices();
        }
    }

    /**
     * Reads the characteristic on another thread after a short delay, so the read does not meet
     * the discovery still in flight; result[0] tells whether the read was started.
     */
    public boolean[] readCharacteristic(BluetoothGattCharacteristic characteristic) {
        boolean[] result = new boolean[1];
        new Thread(new CharacteristicReader(this, result, characteristic)).start();
        return result;
    }

    /** Keeps where the value came from and passes it to the listener. */
    public void storeCharacteristic(BluetoothGattCharacteristic characteristic) {
        service = characteristic.getService();
        listenerHub.onCharacteristicRead(gatt, device, service, characteristic);
    }

    public void enableRssi(boolean enable) {
        polling = enable;
        if (enable) {
            startRssiPolling(rssiInterval);
        } else {
            handler.removeCallbacks(rssiPoller);
        }
    }

    public void startRssiPolling(int interval) {
        rssiInterval = interval;
        if (polling) {
            handler.postDelayed(rssiPoller, interval);
        }
    }

    /** Forgets the discovered services and stops polling after a disconnect. */
    public void clearState() {
        enableRssi(false);
        if (services != null) {
            services.clear();
        }
        service = null;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        connected = false;
    }
}
