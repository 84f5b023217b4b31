/*
 * Reacts to Bluetooth adapter state broadcasts by driving the lock screen's BLE manager. Scanning
 * and the connection are torn down as the radio goes off, and the manager is told when the radio
 * comes back on.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

public class BluetoothStateReceiver extends BroadcastReceiver {
    public final BLELockAct lockAct;

    public BluetoothStateReceiver(final BLELockAct lockAct) {
        this.lockAct = lockAct;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A broadcast without EXTRA_STATE yields 0, which matches none of the cases below, so it
        // is ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                // bleManager may not exist yet, so each branch checks it before use.
                if (lockAct.bleManager != null) {
                    lockAct.bleManager.stopScan();
                    lockAct.bleManager.disconnect();
                }
                break;
            case BluetoothAdapter.STATE_ON:
                if (lockAct.bleManager != null) {
                    lockAct.bleManager.onBluetoothOn();
                }
                break;
            // Tearing down already at TURNING_OFF stops the scan and the link before the radio is
            // gone; STATE_OFF then repeats the same two calls.
            case BluetoothAdapter.STATE_TURNING_OFF:
                if (lockAct.bleManager != null) {
                    lockAct.bleManager.stopScan();
                    lockAct.bleManager.disconnect();
                }
                break;
        }
    }
}
