package com.my.bangle.ui;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.bangle.R;

import java.util.ArrayList;

/**
 * Backs the scan list; each device appears once, in order found.
 */
class DeviceListAdapter extends BaseAdapter {
	final SearchBuletoothActivity activity;
	private ArrayList devices = new ArrayList();
	private LayoutInflater inflater;

	/**
	 * Position must be within 0 to count-1, else the list throws.
	 */
	public BluetoothDevice getDevice(int i) {
		return (BluetoothDevice) devices.get(i);
	}

	public void clear() {
		devices.clear();
	}

	public void addDevice(BluetoothDevice bluetoothdevice) {
		// Duplicate check uses BluetoothDevice equality, so repeated scan results add no rows.
		if (!devices.contains(bluetoothdevice))
			devices.add(bluetoothdevice);
	}

	public int getCount() {
		return devices.size();
	}

	public Object getItem(int i) {
		return devices.get(i);
	}

	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(int i, View convertView, ViewGroup viewgroup) {
		DeviceViewHolder deviceviewholder;
		// Rows are reused; the holder saves the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_device, null);
			deviceviewholder = new DeviceViewHolder();
			deviceviewholder.address = (TextView) convertView.findViewById(R.id.device_address);
			deviceviewholder.name = (TextView) convertView.findViewById(R.id.device_name);
			convertView.setTag(deviceviewholder);
		} else {
			deviceviewholder = (DeviceViewHolder) convertView.getTag();
		}
		BluetoothDevice bluetoothdevice = (BluetoothDevice) devices.get(i);
		String s = bluetoothdevice.getName();
		// Null or empty names show "未知设备" instead.
		if (s != null && s.length() > 0) {
			deviceviewholder.name.setText(s);
		} else {
			deviceviewholder.name.setText("未知设备");
		}
		deviceviewholder.address.setText(bluetoothdevice.getAddress());
		return convertView;
	}

	public DeviceListAdapter(SearchBuletoothActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}
}
