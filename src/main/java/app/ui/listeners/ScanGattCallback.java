/*
 * Drives the scan screen from Bluetooth events. The search button, the ripple animation and the
 * static scanning flag follow scan start and stop. On connection it saves the device address and
 * opens the lock screen.
 */
package app.ui.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;

import com.calrolix.ffb.baseview.view.act.BLELockAct;
import com.calrolix.ffb.baseview.view.act.ScanBLEAct;

import app.ble.BleListenerHub;

public class ScanGattCallback extends BleListenerHub.BleEventListener {

  public final ScanBLEAct activity;

  public ScanGattCallback(ScanBLEAct activity) {
    this.activity = activity;
  }

  @Override
  public void onDeviceScanned(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
    ScanBLEAct.onDeviceFound(this.activity, bluetoothDevice, rssi, scanRecord);
  }

  @Override
  public void onScanStarted() {
    ScanBLEAct.restartScan(this.activity);
    ScanBLEAct.scanning = true;
    // The search button stays unclickable while a scan runs, so no second scan can start from it
    // until onScanStopped re-enables it.
    ScanBLEAct.getSearchButton(this.activity).setClickable(false);
    if (!ScanBLEAct.getRippleLayout(this.activity).isRunning()) {
      ScanBLEAct.getRippleLayout(this.activity).startRipple();
    }
  }

  @Override
  public void onScanStopped() {
    ScanBLEAct.getSearchButton(this.activity).setClickable(true);
    ScanBLEAct.scanning = false;
    if (ScanBLEAct.getRippleLayout(this.activity).isRunning()) {
      this.activity.runOnUiThread(new ScanStopTask2(this));
    }
  }

  @Override
  public void onConnected(BluetoothGatt bluetoothGatt, BluetoothDevice device) {
    Context act = this.activity.activity;
    String bleMac = device.getAddress();
    String packageName = act.getPackageName();
    // The MAC is stored under "bleMac" in preferences named after the package. commit writes
    // synchronously, so the value is saved before BLELockAct starts.
    SharedPreferences sp = act.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putString("bleMac", bleMac);
    editor.commit();
    this.activity.startActivity2(ScanBLEAct.getHostActivity(this.activity), BLELockAct.class, null);
    this.activity.onPause2();
  }
}
