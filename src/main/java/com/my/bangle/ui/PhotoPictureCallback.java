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
			PhotoActivity.savePhoto(data);
			Toast.makeText(activity.getApplicationContext(), "成功拍照", Toast.LENGTH_SHORT).show();
			// The camera stops previewing after a picture, so preview is restarted here.
			camera.startPreview();
			activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse((new StringBuilder("file://")).append(PhotoActivity.savedPhotoPath).toString())));
			// Re-allows photos only on success; if any step throws, the flag stays false.
			DistanceConstants.canTakePhoto = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	PhotoPictureCallback(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}
}
