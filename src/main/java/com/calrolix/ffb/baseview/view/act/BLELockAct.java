/*
 * Drives a Bluetooth LE smart lock: it connects through BleConnection, finds the lock's write and
 * notify characteristics, and sends an unlock frame derived from a typed password. onSaveState
 * registers a receiver for adapter state changes, and onFinish creates the progress dialog and the
 * BLE connection. onResume asks for Bluetooth to be enabled, then searches characteristics on an
 * existing connection or starts connecting. The unlock button opens a password dialog whose
 * confirm listener leads to MD5, which hashes the lock header, device token and password into a
 * 10-byte frame. onDestroy disconnects, closes, unregisters the receiver and drops the shared
 * progress dialog.
 */
package com.calrolix.ffb.baseview.view.act;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;

import app.ui.listeners.BluetoothStateReceiver;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.LockGattCallback;
import app.ui.listeners.LockRefreshTask;
import app.ui.listeners.NoOpTask;
import app.ui.listeners.PasswordConfirmListener;
import app.ble.BleConnection;
import app.dialog.ConfirmDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * 蓝牙智能锁
 */
public class BLELockAct extends BaseAct implements View.OnClickListener {
    /**
     * Static, so one dialog is shared by every instance; onDestroy dismisses it and sets it to
     * null.
     */
    public static ProgressDialog progressDialog;

    public BleConnection bleManager = null;
    /** Set once a connect to the stored lock address has started. */
    public boolean connecting;

    /**
     * Compared with UUID.toString(), which yields lowercase hex, so these strings must stay
     * lowercase to match.
     */
    public static String serviceUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static String characteristicUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Static and kept after onDestroy; assigned only by findCharacteristics.
     */
    public static BluetoothGattCharacteristic writeCharacteristic = null;
    public static BluetoothGattCharacteristic notifyCharacteristic = null;

    public Button btnUnlock;        // 测试开锁
    public Toast toast;
    /**
     * MD5 copies 10 bytes from lockHeader and 8 from deviceToken, so they must be at least that
     * long; neither is assigned in this class.
     */
    public byte[] lockHeader;
    public byte[] deviceToken;

    public Handler mHandler = new Handler();
    /**
     * Posted by restartTimeout, which keeps at most one copy pending.
     */
    public Runnable timeoutRunnable = new LockRefreshTask(this);


    public BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);

        addBottomView(R.layout.act_ble_lock);

        // 注册蓝牙适配器状态监听广播
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void onPageSelected(int position){

    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.com_ble_lock));

        progressDialog = new ProgressDialog(activity);

        initBle();

        btnUnlock = (Button) findView(R.id.btn_unlock);

    }

    @Override
    public void onResume2() {
        btnUnlock.setOnClickListener(this);
    }

    public void initBle(){

        // LockGattCallback receives this activity and handles the connection's GATT events.
        bleManager = BleConnection.create(activity, new LockGattCallback(this));

        // 检测 BLE 是否可用
        if(!bleManager.isBleSupported()){
            // Only a toast is shown; bleManager stays set and the rest of setup goes on.
            Toast.makeText(activity, "BLE Hardware is required but not available!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * 重新开始30秒计时
     */
    public static void restartTimeout(BLELockAct act) {
        // Removing the pending run first means each call resets the window to a full 30 seconds
        // instead of queuing extra timeouts.
        act.mHandler.removeCallbacks(act.timeoutRunnable);
        act.mHandler.postDelayed(act.timeoutRunnable, 30000L);
    }

    /**
     * 查找读写特征值并打开通知
     */
    public final void findCharacteristics() {
        BleConnection connection = bleManager;
        // The search needs a live connection and a GATT client; otherwise the characteristic
        // fields are left as they were.
        if (!BleConnection.connected) {
            return;
        }
        if (connection.gatt == null) {
            return;
        }
        List<BluetoothGattService> services = connection.services;
        if (services != null && services.size() > 0) {
            for (int i = 0; i < services.size(); i++) {
                BluetoothGattService service = services.get(i);
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (int j = 0; j < characteristics.size(); j++) {
                    BluetoothGattCharacteristic characteristic = characteristics.get(j);
                    // The characteristic whose UUID equals serviceUuid becomes the write target;
                    // if several match, the last one found wins.
                    if (characteristic.getUuid().toString().equals(serviceUuid)) {
                        writeCharacteristic = characteristic;
                    }
                    if (characteristic.getUuid().toString().equals(characteristicUuid)) {
                        notifyCharacteristic = characteristic;
                        // Reads the current value before notifications are turned on.
                        bleManager.readCharacteristic(notifyCharacteristic);

                        // 打开通知
                        BleConnection current = bleManager;
                        BluetoothGattCharacteristic target = notifyCharacteristic;
                        if (current.adapter != null && current.gatt != null) {
                            try {
                                List<BluetoothGattDescriptor> descriptors = target.getDescriptors();
                                if (descriptors != null && descriptors.size() > 0) {
                                    for (BluetoothGattDescriptor descriptor : descriptors) {
                                        // Writes the enable-notification value to every descriptor
                                        // of the characteristic, and setCharacteristicNotification
                                        // then turns on local delivery.
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        current.gatt.writeDescriptor(descriptor);
                                    }
                                }
                                current.gatt.setCharacteristicNotification(target, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == btnUnlock){
            // 测试开锁
            showPasswordDialog(activity, "请输入开锁密码", true);
        }

    }

    @Override
    public void onDestroy() {
        // bleManager is created by initBle in onFinish, which this relies on having run.
        bleManager.disconnect();
        bleManager.close();
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests Bluetooth with request code 1, but setup continues without waiting for the
        // user's answer.
        if (!bleManager.isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        }
        bleManager.initialize();
        // An existing connection goes straight to finding characteristics; otherwise a connect is
        // started.
        if (BleConnection.connected) {
            findCharacteristics();
        } else {
            bleManager.connect();
        }
    }



    public void MD5(String password) {
        // Does nothing until both lockHeader and deviceToken are known.
        if (lockHeader != null && deviceToken != null) {
            byte send[] = new byte[26];
            System.arraycopy(lockHeader, 0, send, 0, 10);
            System.arraycopy(deviceToken, 0, send, 10, 8);
            // Bytes 18 to 25 take at most 8 password bytes in the default charset. A 6-byte
            // password fills 18 to 23 and leaves 24 and 25 as 0; a longer one is cut to 8.
            System.arraycopy(password.getBytes(), 0, send, 18, Math.min(password.getBytes().length, 8));

            byte result[] = new byte[10];
            // The frame starts with two fixed bytes, and positions 2 to 9 take 8 bytes from the
            // digest.
            result[0] = 0x32;
            result[1] = 0x31;

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(send);

                byte temp[] = hashToBytes(md.digest(), 2);

                System.arraycopy(temp, 0, result, 2, 8);
            } catch (Exception e) {
                e.getMessage();
            }

            // When findCharacteristics has not set writeCharacteristic, nothing is written and a
            // different toast is shown.
            if (writeCharacteristic != null) {
                if(bleManager.adapter != null && bleManager.gatt != null) {
                    writeCharacteristic.setValue(result);
                    bleManager.gatt.writeCharacteristic(writeCharacteristic); // 发送开锁指令
                }

                // Cancels the previous toast so the new message replaces it instead of queuing
                // behind it.
                if(toast != null){
                    toast.cancel();
                    toast=null;
                }

                toast = Toast.makeText(activity,
                        "发送开锁指令成功", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                if(toast != null){
                    toast.cancel();
                    toast=null;
                }
                toast = Toast.makeText(activity,
                        "没有找到发送ID", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * 取摘要十六进制串的前8个字符
     */
    public byte[] hashToBytes(byte[] digest, int mode) {
        // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; a digest
        // starting 0x0a 0xbc 0xde 0xf0 gives "0abcdef0", returned as those 8 ASCII bytes.
        String hex = String.format("%032x", new BigInteger(1, digest));
        return hex.substring(0, 8).getBytes();
    }

    public final void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        runOnUiThread(new NoOpTask(this));
    }

    public static String bytesToHex(byte[] b, int begin, int last) {
        StringBuffer buf = new StringBuffer();
        // last is a count, not an end index: bytes begin through begin+last-1 are read, so b must
        // hold at least begin+last bytes.
        for (int j = begin; j < last + begin; j++) {
            int n = b[j];

            // Adding 256 maps signed bytes to 0..255, so -1 becomes 255 and prints as ff.
            if (n < 0)
                n += 256;
            String stmp = Integer.toHexString(n);
            // Single hex digits get a leading zero except at the first position; {0x05, 0x0a,
            // 0xff} with begin 0 and last 3 gives "5 0a ff ", each value followed by a space.
            if (stmp.length() == 1 && j > begin) {
                buf.append("0");
                stmp += " ";
                buf.append(stmp);
            } else {
                stmp += " ";
                buf.append(stmp);
            }
        }
        return buf.toString();
    }

    /**
     * 显示开锁密码输入框
     */
    public void showPasswordDialog(Context context, String title, final boolean cancelable) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.title = title;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.et_modify_info_layout, null);
        final EditText et_title = (EditText) view.findViewById(R.id.et_name);
        // The password variation combined with the text class masks the typed characters.
        et_title.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        et_title.setHint(getString(R.string.please_enter_your_login_password));
        // The field starts with a default value already filled in.
        et_title.setText("00000000");

        dialog.customView = view;
        // PasswordConfirmListener holds the EditText and reads the entered password when the user
        // confirms.
        dialog.addButton(getString(R.string.str_ok), new PasswordConfirmListener(this, et_title));

        dialog.addButton(getString(R.string.str_cancel), new DismissDialogListener(this));

        dialog.show();
    }
}
