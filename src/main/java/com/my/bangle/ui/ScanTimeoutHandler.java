/*
 * Every message clears the activity's scanning flag, whatever its code; the scan itself is not
 * stopped here.
 */
package com.my.bangle.ui;

import android.os.Handler;
import android.os.Message;

class ScanTimeoutHandler extends Handler {
	final SearchBuletoothActivity activity;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.isScanning = false;
	}

	ScanTimeoutHandler(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
