/*
 * Sets the lock screen title from the lock header bytes. It then builds a 14-byte clock packet
 * from the current local time. It writes the packet to the shared write characteristic only when
 * the characteristic, the adapter and the GATT connection all exist.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothGattCharacteristic;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ble.BleConnection;

/**
 * 同步时间到设备任务
 */
public class SyncTimeTask implements Runnable {

    private final LockGattCallback owner;

    public SyncTimeTask(LockGattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 设置标题
        String title = new String(owner.activity.lockHeader);
        owner.activity.setTitle2(title);

        // 构造时间同步数据包
        String timeStr = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        // The packet is one framing byte '5', then the 12 ASCII digits in bytes 1 to 12, then '6'
        // in byte 13.
        byte[] data = new byte[14];
        data[0] = '5';
        // The digits are ASCII, so each character maps to one byte and exactly 12 bytes are
        // copied.
        System.arraycopy(timeStr.getBytes(), 0, data, 1, 12);
        data[13] = '6';

        // 发送时间同步数据
        if (BLELockAct.writeCharacteristic != null) {
            BleConnection connection = owner.activity.bleManager;
            BluetoothGattCharacteristic characteristic = BLELockAct.writeCharacteristic;
            // If any part of the connection is missing, the write is skipped with no error.
            if (connection.adapter != null && connection.gatt != null && characteristic != null) {
                characteristic.setValue(data);
                connection.gatt.writeCharacteristic(characteristic);
            }
        }
    }
}
