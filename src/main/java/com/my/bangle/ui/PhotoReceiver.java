/*
 * Takes a photo when its broadcast arrives, if the camera is open and no shot is pending. It then
 * stops the broadcast from reaching further receivers.
 */
package com.my.bangle.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.bangle.DistanceConstants;

class PhotoReceiver extends BroadcastReceiver {
	final PhotoActivity activity;

	public void onReceive(Context context, Intent intent) {
		if (DistanceConstants.canTakePhoto && activity.camera != null) {
			// Cleared before shooting, so broadcasts are ignored until the picture callback sets
			// it again.
			DistanceConstants.canTakePhoto = false;
			activity.camera.takePicture(null, null, new PhotoPictureCallback(activity));
		}

		abortBroadcast();
	}

	PhotoReceiver(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}
}
