/*
 * Applies scan-switch messages on the search screen. Code 1 clears the list, starts scanning and
 * shows the list. Code 2 hides the list and stops scanning.
 */
package com.my.bangle.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScanHandler extends Handler {
	final SearchBuletoothActivity activity;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The adapter may not exist yet; the clear is skipped then.
			if (activity.deviceAdapter != null) {
				activity.deviceAdapter.clear();
			}
			activity.setScanning(true);
			activity.deviceList.setVisibility(View.VISIBLE);			
			break;
		case 2:
			activity.deviceList.setVisibility(View.GONE);
			activity.setScanning(false);
			break;
		}
	}

	ScanHandler(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
