/*
 * Camera screen driven by broadcasts. onCreate sets up a preview surface handled by
 * PreviewSurfaceCallback; while resumed, PhotoReceiver listens for the PHOTO_GRAPH action at
 * priority 100, and pausing unregisters it and finishes the screen. The static helpers give a
 * display-rotation angle and store JPEG bytes as a timestamped file, keeping its path in
 * savedPhotoPath.
 */
package com.my.bangle.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceView;

import com.my.bangle.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoActivity extends Activity{
	Camera camera;
	Camera.Parameters cameraParameters = null;
    Bundle savedState = null;
    public static String savedPhotoPath;
	
	public static int getDisplayRotation(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Returns (90 - display degrees) mod 360: 0 gives 90, 90 gives 0, 180 gives 270, 270 gives
        // 180; any other value gives 0.
        switch (display.getRotation()) {
            case Surface.ROTATION_0: return 90;
            case Surface.ROTATION_90: return 0;
            case Surface.ROTATION_180: return 270;
            case Surface.ROTATION_270:  return 180;
        }
        return 0;
    }
	
	 @SuppressLint("SimpleDateFormat")
	public static void savePhoto(byte[] data) throws IOException {
	        Date date = new Date();
	        // The stamp has one-second resolution, so a second photo in the same second gets the
	        // same name and replaces the file.
	        @SuppressWarnings("static-access")
			String photoName = "手环" + new SimpleDateFormat("yyyyMMddHHmmss").format(date) + ".jpg";
			File file = new File(Environment.getExternalStorageDirectory() + "/bangle/");
	        if(!file.exists()){
	        	// If the folder can't be made, opening the stream below throws, and the
	        	// IOException goes to the caller.
	        	file.mkdir();
	        }
	        File photoFile = new File(file, photoName);    
	        // Set before writing, so it names the new file even if the write throws.
	        savedPhotoPath = Environment.getExternalStorageDirectory() + "/bangle/" + photoName;
	        FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
	        try {
	        	fileOutputStream.write(data);
	        } finally {
	        	fileOutputStream.close();
	        }
	    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		setContentView(R.layout.activity_photo);
		SurfaceView surfaceView = (SurfaceView)this.findViewById(R.id.surfaceView);
        // Fixed 176 by 144 surface buffer.
        surfaceView.getHolder().setFixedSize(176, 144);
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
	}
	
	@Override
	protected void onPause() {
		unregisterReceiver(photoReceiver);
		finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.PHOTO_GRAPH");
        // Priority orders this receiver among others for the same ordered broadcast.
        filter.setPriority(100);
        registerReceiver(photoReceiver, filter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	private final BroadcastReceiver photoReceiver = new PhotoReceiver(this);
}
