/*
 * Sets the bangle screen's battery image from a message code. Codes 1 to 5 each pick one level
 * image, from electric1, used for the lowest levels, to electric5. Any other code leaves the image
 * unchanged.
 */
package com.my.bangle.ui;

import android.os.Handler;
import android.os.Message;

import com.my.bangle.R;

class ElectricHandler extends Handler {

	final MyBangleActivity activity;

	ElectricHandler(MyBangleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.electricImage.setImageResource(R.drawable.electric1);
			break;
		case 2:
			activity.electricImage.setImageResource(R.drawable.electric2);
			break;
		case 3:
			activity.electricImage.setImageResource(R.drawable.electric3);
			break;
		case 4:
			activity.electricImage.setImageResource(R.drawable.electric4);

			break;
		case 5:
			activity.electricImage.setImageResource(R.drawable.electric5);
			break;
		}
	}

}
