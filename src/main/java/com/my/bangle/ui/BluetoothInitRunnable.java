/*
 * Prepares Bluetooth for the search screen. After the application-level init it stores the system
 * adapter on the activity, asks the user to turn Bluetooth on if it is off, then starts scanning.
 */
package com.my.bangle.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.my.bangle.BaseApplication;

class BluetoothInitRunnable implements Runnable {

	final SearchBuletoothActivity activity;

	public void run() {	
		BaseApplication.initBlueTooth();
		BluetoothManager bluetoothManager = (BluetoothManager) activity
				.getSystemService(Context.BLUETOOTH_SERVICE);
		activity.bluetoothAdapter = bluetoothManager.getAdapter();
		if (!activity.bluetoothAdapter.isEnabled()) {
			Intent intent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 1; scanning starts straight after, without waiting for the user's
			// answer.
			activity.startActivityForResult(intent, 1);
		}
		activity.setScanning(true);
	}

	BluetoothInitRunnable(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
