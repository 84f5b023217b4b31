/*
 * Receives GATT callbacks for one BleConnection, updates its state and forwards events to the
 * static BleConnection.listenerHub. A connect event requests an RSSI read, starts service
 * discovery and enables RSSI polling, and the discovered list is stored and published in
 * onServicesDiscovered. Notifications and successful reads are stored on the connection, writes
 * are reported as success or failure with a readable message, and any state other than connected
 * clears the connection and reports a disconnect.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Locale;

/**
 * Handles callbacks from GATT events to coordinate
 * interactions with the Bluetooth GATT server.
 */
public class GattEventHandler extends BluetoothGattCallback {

    public final BleConnection connection;

    public GattEventHandler(BleConnection connection){
        this.connection = connection;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        connection.storeCharacteristic(characteristic);
        BleConnection.listenerHub.onCharacteristicChanged(BleConnection.getGatt(connection), BleConnection.getDevice(connection), BleConnection.getService(connection), characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only successful reads are stored, and unlike notifications they are not forwarded to the
        // listener hub.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connection.storeCharacteristic(characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        String name = gatt.getDevice().getName();
        // The name tables are looked up by the lowercased UUID string, and a missing entry falls
        // back to a generic label, so the message is always built.
        String serviceUuid = characteristic.getService().getUuid().toString().toLowerCase(Locale.getDefault());
        String serviceName = GattNames.serviceNames.get(serviceUuid);
        if(serviceName == null) {
            serviceName = "Unknown Service";
        }
        String characteristicUuid = characteristic.getUuid().toString().toLowerCase(Locale.getDefault());
        String characteristicName = GattNames.characteristicNames.get(characteristicUuid);
        if(characteristicName == null) {
            characteristicName = "Unknown Characteristic";
        }
        String message = "Device: " + name + " Service: " + serviceName + " Characteristic: " + characteristicName;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BleConnection.listenerHub.onWriteSuccess(BleConnection.getGatt(connection), BleConnection.getDevice(connection), BleConnection.getService(connection), characteristic, message);
        } else {
            // Failures carry the same message with the raw GATT status code appended for
            // diagnosis.
            BleConnection.listenerHub.onWriteFailure(BleConnection.getGatt(connection), BleConnection.getDevice(connection), BleConnection.getService(connection), characteristic, message + " STATUS = " + status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            BleConnection.connected = true;
            BleConnection.listenerHub.onConnected(gatt, gatt.getDevice());
            // The RSSI read and service discovery are asynchronous; their results come back
            // through onReadRemoteRssi and onServicesDiscovered.
            BleConnection.getGatt(connection).readRemoteRssi();
            if (connection.gatt != null)
                connection.gatt.discoverServices();
            connection.enableRssi(true);
        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            BleConnection.connected = false;
            // State is cleared before listeners are told, so they receive whatever getGatt and
            // getDevice return after clearState.
            connection.clearState();
            BleConnection.listenerHub.onDisconnected(BleConnection.getGatt(connection), BleConnection.getDevice(connection));
        } else {
            // Any state other than connected, such as connecting or disconnecting, is handled
            // exactly like a disconnect.
            BleConnection.connected = false;
            connection.clearState();
            BleConnection.listenerHub.onDisconnected(BleConnection.getGatt(connection), BleConnection.getDevice(connection));
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Failed RSSI reads are dropped, so listeners only see successful readings.
            BleConnection.listenerHub.onRssiRead(BleConnection.getGatt(connection), BleConnection.getDevice(connection), rssi);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // If connection.gatt is null, an existing list is cleared but not replaced, so
            // listeners receive that emptied list; a null list is passed on as null.
            if (connection.services != null && connection.services.size() > 0)
                connection.services.clear();
            if (connection.gatt != null)
                connection.services = gatt.getServices();
            BleConnection.listenerHub.onServicesDiscovered(gatt, BleConnection.getDevice(connection), connection.services);
        }
    }
}
