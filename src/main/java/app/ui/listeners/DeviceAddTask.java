/*
 * Adds one BLE scan result to ScanBLEAct's device list, then refreshes the list view. The adapter
 * keeps three parallel lists (devices, signal strengths, scan records) aligned by index. As a
 * Runnable, it can be posted to the UI thread from a scan callback.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;

import app.ui.adapter.BleScanAdapter;
import com.calrolix.ffb.baseview.view.act.ScanBLEAct;

public class DeviceAddTask implements Runnable {
    public final ScanBLEAct scanAct;
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] data;

    public DeviceAddTask(final ScanBLEAct scanAct,
                         final BluetoothDevice device,
                         final int rssi,
                         final byte[] data) {
        this.scanAct = scanAct;
        this.device = device;
        this.rssi = rssi;
        this.data = data;
    }

    @Override
    public void run() {
        BleScanAdapter adapter = ScanBLEAct.getDeviceAdapter(scanAct);
        BluetoothDevice localDevice = this.device;
        int localRssi = this.rssi;
        byte[] localData = this.data;
        // A device already in the list is skipped entirely, so its first rssi and scan record
        // stay; all three lists grow together or not at all.
        if (!adapter.devices.contains(localDevice)) {
            adapter.devices.add(localDevice);
            adapter.rssiValues.add(localRssi);
            adapter.scanRecords.add(localData);
        }
        adapter.notifyDataSetChanged();
    }
}
