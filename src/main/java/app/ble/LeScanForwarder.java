package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Forwards LE scan results to the listener hub of the bluetooth connection
 */
public class LeScanForwarder implements BluetoothAdapter.LeScanCallback {
    /**
     * The connection argument is ignored; results go to the static listenerHub shared by every
     * connection.
     */
    public LeScanForwarder(BleConnection ble){}

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BleConnection.listenerHub.notifyLeScan(device, rssi, scanRecord);
    }
}
