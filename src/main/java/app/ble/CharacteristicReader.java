/*
 * Waits 1.5 seconds, then asks the connection's GATT to start reading one characteristic, writing
 * whether the request was accepted into result[0]; the value itself arrives later through
 * GattEventHandler.onCharacteristicRead.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Attempts to read the value of a BluetoothGattCharacteristic after a short delay
 */
public class CharacteristicReader implements Runnable {
    public final BleConnection connection;
    public final boolean[] result;
    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicReader(BleConnection ble, boolean[] result, BluetoothGattCharacteristic characteristic){
        this.connection = ble;
        this.result = result;
        this.characteristic = characteristic;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            // If the adapter or GATT is gone after the wait, returns without touching result[0],
            // so it keeps whatever the caller put there.
            if(BleConnection.getAdapter(connection) == null || BleConnection.getGatt(connection) == null) return;
            try {
                result[0] = BleConnection.getGatt(connection).readCharacteristic(characteristic);
            } catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
