/*
 * Confirm button of an exit dialog: it exits the app through the search activity, then closes the
 * dialog it was built with.
 */
package com.my.bangle.ui;

import android.app.AlertDialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
	final SearchBuletoothActivity activity;
	private final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		activity.exitApp();
		dialog.dismiss();
	}

	DialogConfirmListener(SearchBuletoothActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
