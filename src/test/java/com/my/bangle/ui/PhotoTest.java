/*
 * Drives the camera screen through its surface callbacks and shutter broadcasts. open() builds the
 * activity and then calls every registered SurfaceHolder callback by hand. shutter() sends the
 * PHOTO_GRAPH ordered broadcast and idles the main looper so the receiver and toast run. The tests
 * check the saved JPEG's folder and name, the success and failure toasts, and that a camera that
 * throws on open takes no picture.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Job 9: each shutter broadcast takes one picture and saves it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/** Opens the camera screen and shows its preview surface. */
	private static PhotoActivity open() {
		PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) photo.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		// Each callback gets surfaceCreated and then surfaceChanged, with 176 and 144 passed as
		// the width and height.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 176, 144);
		}
		return photo;
	}

	private static void shutter(PhotoActivity photo) {
		photo.sendOrderedBroadcast(new Intent("com.example.bluetooth.PHOTO_GRAPH"), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theShutterKeyTakesAndSavesAPicture() {
		DistanceConstants.photoEnabled = true;
		PhotoActivity photo = open();
		assertTrue(shadowOf(photo.camera).isPreviewing());

		shutter(photo);
		File saved = new File(PhotoActivity.savedPhotoPath);
		assertTrue(saved.exists());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "bangle"), saved.getParentFile());
		// The expected name is the prefix 手环, then exactly fourteen digits, then .jpg.
		assertTrue(saved.getName().matches("手环\\d{14}\\.jpg"));
		assertEquals("成功拍照", ShadowToast.getTextOfLatestToast());
		// Index 1 is used because the shutter broadcast the test sent through the activity is
		// index 0, so the media scan request comes next.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(photo).getBroadcastIntents().get(1).getAction());
		shutter(photo);
		// The second shutter also took a picture, giving two toasts in all.
		assertEquals(2, ShadowToast.shownToastCount());
		// The open camera screen took the broadcast, so no second one opens.
		assertNull(shadowOf(photo).getNextStartedActivity());
	}

	@Test
	public void aFailedSaveIsToldAndTheNextShutterStillWorks() throws IOException {
		PhotoActivity photo = open();
		// A file where the photo folder should be: the picture can't be written.
		File folder = new File(Environment.getExternalStorageDirectory(), "bangle");
		// createNewFile succeeds only if nothing exists at that path, so the folder is absent at
		// this point.
		assertTrue(folder.createNewFile());
		shutter(photo);
		assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
		// Removing the file lets the next save create the folder, so the second shutter succeeds.
		assertTrue(folder.delete());
		shutter(photo);
		assertEquals("成功拍照", ShadowToast.getTextOfLatestToast());
	}

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class BusyCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void aCameraThatWontOpenTakesNoPicture() {
		PhotoActivity photo = open();
		shutter(photo);
		assertNull(ShadowToast.getLatestToast());
		// The shutter flag is left true after the failed attempt.
		assertTrue(DistanceConstants.canTakePhoto);
	}
}
