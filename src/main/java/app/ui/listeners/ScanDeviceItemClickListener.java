/*
 * Handles a tap on a scanned Bluetooth device. It stops any running scan, then connects through
 * the scan activity's BLE helper unless a connection already exists.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.ScanBLEAct;

import app.ble.BleConnection;

/**
 * 蓝牙扫描设备列表项点击监听器
 */
public class ScanDeviceItemClickListener implements AdapterView.OnItemClickListener {

    private final ScanBLEAct activity;

    public ScanDeviceItemClickListener(ScanBLEAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position indexes the adapter's device list directly, so the list must match
        // the rows shown.
        final BluetoothDevice device = ScanBLEAct.getDeviceAdapter(activity).devices.get(i);
        if (device == null) {
            return;
        }
        // 如果正在扫描,停止扫描
        if (ScanBLEAct.scanning) {
            ScanBLEAct.getBleHelper(activity).stopScan();
        }
        ScanBLEAct.getBleHelper(activity);
        // 连接设备
        if (!BleConnection.connected) {
            ScanBLEAct.getBleHelper(activity).connect(device.getAddress());
        }
    }
}
