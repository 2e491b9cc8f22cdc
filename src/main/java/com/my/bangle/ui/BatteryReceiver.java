/*
 * Shows a battery-level broadcast on the bangle screen: the first byte of the intent's "values"
 * array becomes the percentage text and picks one of five level images.
 */
package com.my.bangle.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.bangle.R;

class BatteryReceiver extends BroadcastReceiver {

	final MyBangleActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		final byte[] values = intent.getByteArrayExtra("values");
		// Formatting as two hex digits and parsing back as hex gives the byte's unsigned value
		// 0..255; e.g. byte -1 becomes "FF", then 255.
		String electric = String.format("%02X ", values[0]);
		int electricValue = Integer.valueOf(electric.trim(), 16);
		activity.electricValue.setText(String.valueOf(electricValue) + "%");
		// Bounds are inclusive: 0-5, 6-30, 31-60, 61-90, then above 90 uses the fullest image.
		if (electricValue <= 5)
			activity.electricImage
					.setBackgroundResource(R.drawable.electric1);
		else if (electricValue <= 30)
			activity.electricImage
					.setBackgroundResource(R.drawable.electric2);
		else if (electricValue <= 60)
			activity.electricImage
					.setBackgroundResource(R.drawable.electric3);
		else if (electricValue <= 90)
			activity.electricImage
					.setBackgroundResource(R.drawable.electric4);
		else
			activity.electricImage
					.setBackgroundResource(R.drawable.electric5);
	}

	BatteryReceiver(MyBangleActivity activity) {
		this.activity = activity;
	}
}
