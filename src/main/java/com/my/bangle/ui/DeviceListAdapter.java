/*
 * Backs the found-device list. It holds scanned devices in insertion order without repeats and
 * builds each row from a reused layout that shows name and address.
 */
package com.my.bangle.ui;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.bangle.R;

import java.util.ArrayList;

class DeviceListAdapter extends BaseAdapter {
	final SearchBuletoothActivity activity;
	/**
	 * Untyped list of BluetoothDevice; readers cast on the way out.
	 */
	private ArrayList devices = new ArrayList();
	private LayoutInflater inflater;

	public BluetoothDevice getDevice(int position) {
		return (BluetoothDevice) devices.get(position);
	}

	public void clear() {
		devices.clear();
	}

	public void addDevice(BluetoothDevice device) {
		// contains uses equals, which for BluetoothDevice compares addresses; e.g. three scan hits
		// of one address leave one row.
		if (!devices.contains(device))
			devices.add(device);
	}

	public int getCount() {
		return devices.size();
	}

	public Object getItem(int position) {
		return devices.get(position);
	}

	public long getItemId(int position) {
		// The position serves as the id, so ids shift after clear.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceViewHolder holder;
		// A recycled row already carries its holder in its tag, so the view lookups run once per
		// inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_device, null);
			holder = new DeviceViewHolder();
			holder.address = (TextView) convertView.findViewById(R.id.device_address);
			holder.name = (TextView) convertView.findViewById(R.id.device_name);
			convertView.setTag(holder);
		} else {
			holder = (DeviceViewHolder) convertView.getTag();
		}
		BluetoothDevice device = (BluetoothDevice) devices.get(position);
		String name = device.getName();
		// A null or empty name shows a fixed placeholder label instead.
		if (name != null && name.length() > 0) {
			holder.name.setText(name);
		} else {
			holder.name.setText("未知设备");
		}
		holder.address.setText(device.getAddress());
		return convertView;
	}

	public DeviceListAdapter(SearchBuletoothActivity activity) {
		this.activity = activity;
		// The inflater comes from the activity passed in, which must be created before the
		// adapter.
		inflater = activity.getLayoutInflater();
	}
}
