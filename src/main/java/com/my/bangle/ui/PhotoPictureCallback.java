package com.my.bangle.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.Toast;

import com.my.bangle.DistanceConstants;

/**
 * Saves the JPEG, restarts preview and lets the media scanner index the file.
 */
final class PhotoPictureCallback implements Camera.PictureCallback {
	final PhotoActivity activity;

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			// The camera stops previewing after a picture, so preview is restarted here, before
			// saving, so that a failed save still leaves the shutter working.
			camera.startPreview();
			PhotoActivity.savePhoto(data);
			Toast.makeText(activity.getApplicationContext(), "成功拍照", Toast.LENGTH_SHORT).show();
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + PhotoActivity.savedPhotoPath)));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getApplicationContext(), "拍照失败", Toast.LENGTH_SHORT).show();
		} finally {
			// Re-allows photos whether or not this one was saved.
			DistanceConstants.canTakePhoto = true;
		}
	}

	PhotoPictureCallback(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}
}
