/*
 * Shows or updates the shared static progress dialog with a connecting message. It then stops the
 * owner activity's BLE scan and connects to the device's address.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

/**
 * 连接设备任务
 */
public class ConnectDeviceTask implements Runnable {

    private final LockGattCallback owner;
    private final BluetoothDevice device;

    public ConnectDeviceTask(LockGattCallback owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        // 显示进度对话框
        if (BLELockAct.progressDialog != null) {
            BLELockAct.progressDialog.setMessage("正在连接。。。");
            // If the dialog is already visible, only its message changes, so it is never shown
            // twice.
            if (!BLELockAct.progressDialog.isShowing()) {
                BLELockAct.progressDialog.show();
            }
        }

        // 执行连接操作
        owner.activity.bleManager.stopScan();
        // The scan is stopped before the connect request is issued.
        owner.activity.bleManager.connect(device.getAddress());
    }
}
