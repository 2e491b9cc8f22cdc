/*
 * Checks the guide pager: there are four pages and four dot images, and the dot for the current
 * page is drawn as page_now. It then finds the page that has a click listener, expects it to show
 * guidefour, and checks that clicking it starts MainActivity and finishes the guide.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.my.bangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: four guide pages, dots that follow the page, the last page opens the detection. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	@Test
	public void dotsFollowThePageAndTheLastPageOpensTheDetection() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(4, guide.viewPager.getAdapter().getCount());
		assertEquals(4, guide.dotLayout.getChildCount());
		guide.viewPager.setCurrentItem(3);
		// Idling runs the queued main-looper work before the dots are read.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			ImageView dot = (ImageView) guide.dotLayout.getChildAt(i);
			assertEquals(i == 3 ? R.drawable.page_now : R.drawable.page,
					shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
		// getChildCount covers only the pages the pager has created, so the search runs over
		// those. It keeps the last child that has a click listener.
		View lastPage = null;
		for (int i = 0; i < guide.viewPager.getChildCount(); i++) {
			View page = guide.viewPager.getChildAt(i);
			if (page.hasOnClickListeners()) {
				lastPage = page;
			}
		}
		assertEquals(R.drawable.guidefour, shadowOf(((ImageView) lastPage).getDrawable()).getCreatedFromResId());
		lastPage.performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The guide is finishing, so it does not stay behind MainActivity.
		assertTrue(guide.isFinishing());
	}
}
