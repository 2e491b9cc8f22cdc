/*
 * Runs on the UI thread for each device a low-energy scan reports. Each device is added to the
 * search list. When its address equals the one saved in preferences, it becomes the activity's
 * device, is marked connected, and the service is asked to connect.
 */
package com.my.bangle.ui;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.service.BluetoothLeService;
import com.my.bangle.utils.PrefUtils;

class DeviceAddRunnable implements Runnable {

	final LeScanCallbackImpl listener;

	public void run() {
		if (device != null) {			
			// The saved address is re-read on every sighting, so an address saved meanwhile
			// applies from the next scan result.
			DistanceConstants.bluetoothAddress = PrefUtils.getAddress(listener.activity);
			if (device.getAddress() != null && device.getAddress().equals(DistanceConstants.bluetoothAddress)) {
				BluetoothLeService bleService = BaseApplication.getmBluetoothLeService();
				Log.e("value", "blutoothService"+bleService);
				if(device.getName()!=null){
					DistanceConstants.deviceName = device.getName();
				}
				DistanceConstants.deviceConnected = true;
				listener.activity.device = device;
				// The service may not be bound yet; a later sighting connects then.
				if (bleService != null) {
					bleService.connect(device.getAddress());
				}
			}
			// Every sighting reaches the adapter, which keeps one row per device.
			listener.activity.deviceAdapter.addDevice(device);
			listener.activity.deviceAdapter.notifyDataSetChanged();
		}
	}

	private final BluetoothDevice device;

	DeviceAddRunnable(LeScanCallbackImpl listener, BluetoothDevice device) {
		this.listener = listener;
		this.device = device;
	}
}
