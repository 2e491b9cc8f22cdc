/*
 * Handles a tap on a row of the found-device list. The chosen device becomes the activity's
 * current device, its name is shown and stored, and a connection is requested when the service
 * exists.
 */
package com.my.bangle.ui;

import android.view.View;
import android.widget.AdapterView;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.service.BluetoothLeService;

class DeviceClickListener implements AdapterView.OnItemClickListener {
	final SearchBuletoothActivity activity;

	DeviceClickListener(SearchBuletoothActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		activity.device = activity.deviceAdapter.getDevice(position);
		if (activity.device != null
				&& !activity.device.getAddress().isEmpty()) {
			activity.deviceNameView.setText(activity.device.getName());
			if (activity.device.getName() != null) {
				DistanceConstants.deviceName = activity.device.getName();
			}
			BluetoothLeService bleService = BaseApplication
					.getmBluetoothLeService();
			// The connected flag is set even when no service is bound, in which case no connect
			// request is made.
			DistanceConstants.deviceConnected = true;
			if (bleService != null) {
				bleService.connect(activity.device.getAddress());
			}
		}
	}
}
