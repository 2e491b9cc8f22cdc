package com.my.bangle.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.bangle.DistanceConstants;
import com.my.bangle.utils.PrefUtils;

/**
 * On this broadcast, records the device being connected, saves its address and opens binding.
 */
class DeviceFoundReceiver extends BroadcastReceiver {

	final SearchBuletoothActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(activity, BindingActivity.class);
		// Assumes activity.device was set by a click or a reconnect; null would throw here.
		DistanceConstants.bluetoothAddress = activity.device.getAddress();
		DistanceConstants.deviceName = activity.device.getName();
		PrefUtils.saveAddress(activity,
				DistanceConstants.bluetoothAddress);
		activity.startActivity(i);
	}

	DeviceFoundReceiver(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
