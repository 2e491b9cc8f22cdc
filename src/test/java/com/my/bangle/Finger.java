/*
 * Test helper that taps a view the way a finger would. It finds the single shown view whose text
 * contains the word and computes the view's centre in window coordinates. It dispatches a down and
 * an up event there through the window's root view, then idles the main looper so the click's
 * handlers have run when it returns.
 */
package com.my.bangle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/** Test support: a user's finger, tapping the middle of the word shown on a screen. */
public final class Finger {

	public static void tap(Activity activity, String word) {
		View root = activity.getWindow().getDecorView();
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		// Fails when no view, more than one view, or only a hidden view carries the word.
		assertTrue(word + " is not shown", found.size() == 1 && found.get(0).isShown());
		View view = found.get(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Example: a view at (100, 40) that is 200 by 60 is tapped at (200, 70).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so the touch counts as a tap, not a long press.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
