/*
 * Turns AnimationThread's frame codes into search-button images on the main screen. Codes 0 to 5
 * pick one of six frames, a1 to a6. Code 6 ends the animation.
 */
package com.my.bangle.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.my.bangle.R;

class MainFrameHandler extends Handler {
	final MainActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.searchButton.setBackgroundResource(R.drawable.a1);
			break;
		case 1:
			activity.searchButton.setBackgroundResource(R.drawable.a2);
			break;
		case 2:
			activity.searchButton.setBackgroundResource(R.drawable.a3);
			break;
		case 3:
			activity.searchButton.setBackgroundResource(R.drawable.a4);
			break;
		case 4:
			activity.searchButton.setBackgroundResource(R.drawable.a5);
			break;
		case 5:
			activity.searchButton.setBackgroundResource(R.drawable.a6);
			break;
		// Final message: keeps the last frame, sets searchReady, and replaces the
		// detection-in-progress layout with the success layout.
		case 6:
			activity.searchButton.setBackgroundResource(R.drawable.a6);
			activity.searchReady = true;
			activity.detectionAfterLayout.setVisibility(View.GONE);
			activity.detectionSuccessLayout.setVisibility(View.VISIBLE);
		}
	}

	MainFrameHandler(MainActivity activity) {
		this.activity = activity;
	}
}
