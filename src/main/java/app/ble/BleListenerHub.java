package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hands the connection's scan and GATT events to the screen's listener, decoding characteristic
 * values on the way.
 */
public class BleListenerHub {

    /** What a screen hears from the connection; each screen overrides the events it needs. */
    public abstract static class BleEventListener {
        public void onScanStarted() {
        }

        public void onScanStopped() {
        }

        public void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        public void onConnected(BluetoothGatt gatt, BluetoothDevice device) {
        }

        public void onDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
        }

        public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
        }

        public void onRssiRead(BluetoothGatt gatt, BluetoothDevice device, int rssi) {
        }

        /** A characteristic's value was read; text is the value as text. */
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String text) {
        }

        /** A write ended; message names the device, service and characteristic, and the status on failure. */
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String message) {
        }

        /**
         * A notification arrived: the characteristic's name, its value as text and as a number, the
         * raw bytes and the time (HH:mm:ss.SSS).
         */
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String name, String text, int number, byte[] data, String time) {
        }
    }

    public final BleEventListener listener;

    public BleListenerHub(BleEventListener listener) {
        this.listener = listener;
    }

    public void onScanStarted() {
        listener.onScanStarted();
    }

    public void onScanStopped() {
        listener.onScanStopped();
    }

    public void notifyLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        listener.onDeviceScanned(device, rssi, scanRecord);
    }

    public void onConnected(BluetoothGatt gatt, BluetoothDevice device) {
        listener.onConnected(gatt, device);
    }

    public void onDisconnected(BluetoothGatt gatt, BluetoothDevice device) {
        listener.onDisconnected(gatt, device);
    }

    public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device, List<BluetoothGattService> services) {
        listener.onServicesDiscovered(gatt, device, services);
    }

    public void onRssiRead(BluetoothGatt gatt, BluetoothDevice device, int rssi) {
        listener.onRssiRead(gatt, device, rssi);
    }

    public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String message) {
        listener.onCharacteristicWrite(gatt, device, service, characteristic, message);
    }

    public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic, String message) {
        listener.onCharacteristicWrite(gatt, device, service, characteristic, message);
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic) {
        listener.onCharacteristicRead(gatt, device, service, characteristic, valueText(characteristic));
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data == null) {
            data = new byte[0];
        }
        String name = GattNames.characteristicNames.get(characteristic.getUuid().toString().toLowerCase(Locale.getDefault()));
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        listener.onCharacteristicChanged(gatt, device, service, characteristic, name, valueText(characteristic), valueNumber(characteristic), data, time);
    }

    /** Number values: heart rate (8 or 16 bit by the flags byte), battery level; else the first byte. */
    static int valueNumber(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return 0;
        }
        if (GattUuids.heartRateMeasurement.equals(characteristic.getUuid())) {
            int format = (data[0] & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
            return characteristic.getIntValue(format, 1);
        }
        if (GattUuids.selectedBatteryLevel.equals(characteristic.getUuid())) {
            return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        }
        return data[0];
    }

    /** Text values: the strings of model number and firmware revision; else hex bytes. */
    static String valueText(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return "";
        }
        if (GattUuids.modelNumber.equals(characteristic.getUuid()) || GattUuids.firmwareRevision.equals(characteristic.getUuid())) {
            return characteristic.getStringValue(0);
        }
        if (GattUuids.heartRateMeasurement.equals(characteristic.getUuid())) {
            return valueNumber(characteristic) + " bpm";
        }
        if (GattUuids.selectedBatteryLevel.equals(characteristic.getUuid())) {
            return valueNumber(characteristic) + "% battery level";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X ", b));
        }
        return hex.toString().trim();
    }
}
