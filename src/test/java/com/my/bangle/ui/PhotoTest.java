package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.my.bangle.DistanceConstants;
import com.my.bangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 9: each shutter broadcast takes one picture and saves it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void theShutterKeyTakesAndSavesAPicture() {
		DistanceConstants.photoEnabled = true;
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) photo.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(shadowOf(photo.camera).isPreviewing());

		photo.sendOrderedBroadcast(new Intent("com.example.bluetooth.PHOTO_GRAPH"), null);
		shadowOf(Looper.getMainLooper()).idle();
		File saved = new File(PhotoActivity.savedPhotoPath);
		assertTrue(saved.exists());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "bangle"), saved.getParentFile());
		assertTrue(saved.getName().matches("手环\\d{14}\\.jpg"));
		assertEquals("成功拍照", ShadowToast.getTextOfLatestToast());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(photo).getBroadcastIntents().get(1).getAction());
		photo.sendOrderedBroadcast(new Intent("com.example.bluetooth.PHOTO_GRAPH"), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		// The open camera screen took the broadcast, so no second one opens.
		assertNull(shadowOf(photo).getNextStartedActivity());
	}
}
