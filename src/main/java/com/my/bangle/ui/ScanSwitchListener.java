/*
 * Forwards the scan switch's state to the activity's UI handler as message 1 when checked and 2
 * when unchecked. The handler then does the list and scan work.
 */
package com.my.bangle.ui;

import android.os.Message;
import android.widget.CompoundButton;

class ScanSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SearchBuletoothActivity activity;

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			Message msg = new Message();
			msg.what = 1;
			activity.uiHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 2;
			activity.uiHandler.sendMessage(msg);
		}
	}

	ScanSwitchListener(SearchBuletoothActivity activity) {
		this.activity = activity;
	}
}
