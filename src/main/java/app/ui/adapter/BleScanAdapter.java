/*
 * List adapter for Bluetooth devices found while scanning. Devices, scan records and RSSI values
 * sit in three parallel lists indexed by the same position, so callers must add to them together.
 * getView reads devices and rssiValues at the requested position. Rows are recycled through a view
 * holder kept in the row's tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.ffb.common.R;

import java.util.ArrayList;

/**
 * Adapter for holding devices found through scanning.
 */

@SuppressLint("NewApi")
public class BleScanAdapter extends BaseAdapter {

	public ArrayList<BluetoothDevice> devices;
	public ArrayList<byte[]> scanRecords;
	public ArrayList<Integer> rssiValues;
	public LayoutInflater inflater;

	public BleScanAdapter(Activity activity) {
		super();
		devices = new ArrayList<BluetoothDevice>();
		scanRecords = new ArrayList<byte[]>();
		rssiValues = new ArrayList<Integer>();
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stops matching its device when the lists change
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BleViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_scan_ble, null);
			holder = new BleViewHolder();
			holder.addressView = (TextView) convertView.findViewById(R.id.deviceAddress);
			holder.nameView = (TextView) convertView.findViewById(R.id.deviceName);
			holder.rssiView = (TextView) convertView.findViewById(R.id.deviceRssi);
			// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (BleViewHolder) convertView.getTag();
		}
		BluetoothDevice device = devices.get(position);
		int rssi = rssiValues.get(position);
		// An RSSI of 0 is shown as N/A; any other value gets a suffix, so -67 becomes "-67 db".
		String rssiText = rssi == 0 ? "N/A" : rssi + " db";
		String deviceName = device.getName();
		String deviceAddress = device.getAddress();
		// Devices that report no name, or an empty one, are shown as "Unknown Device".
		if (deviceName == null || deviceName.length() <= 0)
			deviceName = "Unknown Device";

		holder.nameView.setText(deviceName);
		holder.addressView.setText(deviceAddress);
		holder.rssiView.setText(rssiText);
		return convertView;
	}

	/**
	 * Class for holding mapping view to the device info (name, address, rssi)
	 */
	private class BleViewHolder {

		public TextView nameView;

		public TextView addressView;

		public TextView rssiView;

	}

}
