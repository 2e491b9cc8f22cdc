/*
 * Stops the low-energy scan started with the activity's callback and hides the scan progress
 * indicator; the activity's adapter must already be set.
 */
package com.my.bangle.ui;

import android.view.View;

class StopScanRunnable implements Runnable {
	final SearchBuletoothActivity activity;

	public void run() {
		activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
		activity.scanProgress.setVisibility(View.INVISIBLE);
	}

	StopScanRunnable(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
