package com.my.bangle.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/*
 * Message Handler to run different Activity if need.
 * 0.run the GuideActivity
 * 1.run the SearchActivity
 */
class SplashHandler extends Handler {
	/**
	 * Starts the next screen chosen by SplashActivity.
	 */
	final SplashActivity activity;
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Message 0 opens the guide, 1 the Bluetooth search; other codes do nothing.
		switch (msg.what) {
		case 0:
			// run the guide
			activity.currentActivity.startActivity(new Intent(activity.currentActivity, GuideActivity.class));
			// This activity is not finished here, so returning shows it again and onRestart
			// reposts.
			break;
		case 1:
			// run the bluetooth search
			activity.currentActivity.startActivity(new Intent(activity.currentActivity, SearchBuletoothActivity.class));
			break;
		}
	}

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}
}
