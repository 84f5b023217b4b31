/*
 * Scans for Bluetooth LE devices and lists them under a ripple layout. onFinish builds the title,
 * search button and list, then initBle creates the BleConnection with a ScanGattCallback bound to
 * this activity. Scanning starts on resume and on page selection and stops on pause. Found devices
 * arrive through onDeviceFound and are added on the UI thread by DeviceAddTask, while restartScan
 * keeps a single delayed ScanStopTask pending on mHandler.
 */
package com.calrolix.ffb.baseview.view.act;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.ble.view.RippleLayout;
import com.calrolix.ffb.common.R;

import app.ui.listeners.DeviceAddTask;
import app.ui.listeners.ScanStopTask;
import app.ui.listeners.ScanDeviceItemClickListener;
import app.ui.listeners.ScanGattCallback;
import app.ui.adapter.BleScanAdapter;
import app.ble.BleConnection;

/**
 * 扫描蓝牙
 */
public class ScanBLEAct extends BaseAct implements View.OnClickListener {
	
    /**
     * Static, so the flag is shared by every instance rather than held per screen.
     */
    public static boolean scanning;

    public BleConnection bleHelper = null;
    public RippleLayout rippleLayout;
    public ListView deviceList;
    public BleScanAdapter deviceAdapter;
    public Button searchButton;
    public Handler mHandler = new Handler();
    /**
     * Posted on mHandler by restartScan; the same instance is used for posting and removal, so
     * removeCallbacks finds it.
     */
    public Runnable scanStopTask = new ScanStopTask(this);

    public static BleScanAdapter getDeviceAdapter(ScanBLEAct act) {
        return act.deviceAdapter;
    }

    public static BleConnection getBleHelper(ScanBLEAct act) {
        return act.bleHelper;
    }

    public static Button getSearchButton(ScanBLEAct act) {
        return act.searchButton;
    }

    public static RippleLayout getRippleLayout(ScanBLEAct act) {
        return act.rippleLayout;
    }

    /**
     * getHostActivity and getOwnerActivity both return the same activity field.
     */
    public static Activity getHostActivity(ScanBLEAct act) {
        return act.activity;
    }

    public static Activity getOwnerActivity(ScanBLEAct act) {
        return act.activity;
    }
	
	public void onClick(View v){

	}
	
	public void initBle() {
        // The connection is created even when BLE is unsupported; only a long toast is shown, and
        // later lifecycle calls still use bleHelper.
        bleHelper = BleConnection.create(activity, new ScanGattCallback(this));
        if (!bleHelper.isBleSupported()) {
            Toast.makeText(activity, "BLE Hardware is required but not available!", Toast.LENGTH_LONG).show();
        }
    }

	@Override
	public void onPageSelected(int position) {
		bleHelper.startScan();
	}
	
	@Override
    public void onPause() {
        super.onPause();
        bleHelper.stopScan();
    }
	
	@Override
    public void onResume() {
		super.onResume();
        // When Bluetooth is off, the system enable request is launched with request code 1, and
        // initialize and startScan still run right after, without waiting for its result.
        if (!bleHelper.isBluetoothEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        }
        bleHelper.initialize();
        bleHelper.startScan();
	}
	
	/**
	 * Entry point for scan results; it delegates to addDevice, which moves the work onto the UI
	 * thread.
	 */
	public static void onDeviceFound(ScanBLEAct act, final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
		act.addDevice(device, rssi, scanRecord);
	}
	
    public static void restartScan(ScanBLEAct act) {
        // Removing before posting keeps at most one stop pending and moves its deadline: calls at
        // 0 s and 4 s make the scan stop once, at 14 s.
        act.mHandler.removeCallbacks(act.scanStopTask);
        act.mHandler.postDelayed(act.scanStopTask, 10000);
    }
    
    @Override
    public void onSaveState(Bundle savedInstanceState) {
    	super.onSaveState(savedInstanceState);
    	addBottomView(R.layout.act_scan_ble);
    }
    
	@Override
	public void onFinish() {
		setTitle2(getString(R.string.com_search_for_ble));
		searchButton = initRightButton();
		searchButton.setText(getString(R.string.com_search1));
		rippleLayout = (RippleLayout) findView(R.id.ripple_layout);
		deviceList = (ListView) findView(R.id.lv_ble);
        deviceAdapter = new BleScanAdapter(activity);
        deviceList.setAdapter(deviceAdapter);
        initBle();
	}
	
	@Override
	public void onResume2() {
        deviceList.setOnItemClickListener(new ScanDeviceItemClickListener(this));
	}
	
	public final void addDevice(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it, so DeviceAddTask runs on the UI thread whatever thread reported the device.
        runOnUiThread(new DeviceAddTask(this, device, rssi, scanRecord));
    }
}
