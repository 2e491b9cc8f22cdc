/*
 * Drives the main screen's detection animation through its detectionThread and its handler. Each
 * handler message, whose what is 0 to 5, swaps the search button's background to one frame. The
 * first test skips the thread ahead, waits for it and runs the main looper. It then expects the
 * final frame, the success layout in place of the after layout, and the search button starting the
 * Bluetooth search screen. The second test feeds the handler directly.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.my.bangle.Finger;
import com.my.bangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the detection frames play, then the success layout shows and search opens. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTest {

	@Test
	public void searchOpensOnlyAfterTheFramesHavePlayed() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Finger.tap(main, "搜索手环");
		// Before the frames have played, tapping search starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		// Skip ahead to the last frames, so the thread ends within a second or two.
		main.detectionThread.frame = 15;
		// join waits for the thread itself; idle then runs the messages queued on the main looper,
		// so the view checks see the final state.
		main.detectionThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.a6, shadowOf(main.searchButton.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, main.detectionAfterLayout.getVisibility());
		assertEquals(View.VISIBLE, main.detectionSuccessLayout.getVisibility());
		Finger.tap(main, "搜索手环");
		assertEquals(SearchBuletoothActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachFrameMessageShowsItsImage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		int[] frames = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6};
		// Message what=n must show frames[n]; for example, what 5 shows a6, the same image the
		// finished animation leaves.
		for (int what = 0; what < 6; what++) {
			main.handler.sendEmptyMessage(what);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(frames[what], shadowOf(main.searchButton.getBackground()).getCreatedFromResId());
		}
	}
}
