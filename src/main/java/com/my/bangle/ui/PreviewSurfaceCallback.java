package com.my.bangle.ui;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Owns the camera lifetime: open on surface creation, release on destruction.
 */
final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final PhotoActivity activity;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// No camera when it could not be opened: nothing to set up.
		if (activity.camera == null) {
			return;
		}
		// These parameters are only read and changed here, never passed back to the camera, so
		// they do not take effect.
		activity.cameraParameters = activity.camera.getParameters();
		activity.cameraParameters.setPreviewSize(width, height);
		activity.cameraParameters.setPictureSize(width, height);
		activity.cameraParameters.setJpegQuality(80);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Opens the default camera; a failure is only printed, leaving camera possibly null, which
			// surfaceChanged and the shutter then skip.
			activity.camera = Camera.open();
			activity.camera.setPreviewDisplay(holder);
			activity.camera.setDisplayOrientation(PhotoActivity
					.getDisplayRotation(activity));
			activity.camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.camera != null) {
			// Released and nulled so later callbacks see no camera.
			activity.camera.release();
			activity.camera = null;
		}
	}

	PreviewSurfaceCallback(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}
}
