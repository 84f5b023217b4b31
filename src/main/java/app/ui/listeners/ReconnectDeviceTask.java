/*
 * Resets the BLE lock title. It then reconnects only if the given device matches the stored lock
 * MAC address, and marks the activity as connecting.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;

import com.calrolix.ffb.baseview.view.act.BLELockAct;
import com.calrolix.ffb.common.R;

import app.util.AppUtils;

/**
 * 重新连接设备任务
 */
public class ReconnectDeviceTask implements Runnable {

    private final LockGattCallback owner;
    private final BluetoothDevice device;

    public ReconnectDeviceTask(LockGattCallback owner, BluetoothDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        // 设置标题
        owner.activity.setTitle2(owner.activity.getString(R.string.com_ble_lock));

        // The title reset above still happens when there is no device.
        if (device == null) {
            return;
        }

        // 检查设备是否为目标设备
        if (AppUtils.getBleMac(owner.activity.activity).equals(device.getAddress())) {
            // 执行连接操作
            owner.activity.bleManager.connect(device.getAddress());
            // The flag is set right after the connect request, not when a connection is confirmed.
            owner.activity.connecting = true;
        }
    }
}
