/*
 * Click listener for the exit dialog's cancel button; it dismisses the AlertDialog it was
 * constructed with.
 */
package com.my.bangle.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button: closes the exit dialog.
 */
class DialogCancelListener implements View.OnClickListener {
	final SearchBuletoothActivity activity;
	private final AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	DialogCancelListener(SearchBuletoothActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
