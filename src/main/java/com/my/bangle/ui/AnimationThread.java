/*
 * Background thread that drives the search-button animation. Every 500 ms it posts the next frame
 * code to the main activity's handler. After 18 frames it posts one finish message.
 */
package com.my.bangle.ui;

import android.os.Message;
import android.util.Log;

class AnimationThread extends Thread {
	final MainActivity mainActivity;
	int frame = 0;
	Message message;

	@Override
	public void run() {
		while (frame < 18) {
			frame++;
			message = new Message();
			// frame runs 1 to 18, so the code cycles 1,2,3,4,5,0 three times; e.g. frame 6 or 12
			// gives 0.
			message.what = frame % 6;
			mainActivity.handler.sendMessage(message);
			Log.e("value", "ii==" + frame);
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		message = new Message();
		message.what = 6;
		mainActivity.handler.sendMessage(message);
	}

	AnimationThread(MainActivity activity) {
		this.mainActivity = activity;
	}
}
