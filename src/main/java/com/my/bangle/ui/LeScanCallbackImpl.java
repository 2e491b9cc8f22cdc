/*
 * Receives each low-energy scan result and hands the device to the UI thread, where the list and
 * activity fields are changed. Signal strength and scan record are ignored.
 */
package com.my.bangle.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
	final SearchBuletoothActivity activity;

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		activity.runOnUiThread(new DeviceAddRunnable(this, device));
	}

	LeScanCallbackImpl(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
