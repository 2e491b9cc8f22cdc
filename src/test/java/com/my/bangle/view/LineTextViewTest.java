/*
 * Builds a LineTextView with the bottom and right attributes set to 1 and checks the view reports
 * exactly those sides. It then draws the view on a 100 by 40 canvas and expects two lines.
 */
package com.my.bangle.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.my.bangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: a line on each side that the TextLine attributes name. */
@RunWith(RobolectricTestRunner.class)
public class LineTextViewTest {

	@Test
	public void drawsTheNamedSidesOnly() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.bottom, "1").addAttribute(R.attr.right, "1").build();
		LineTextView view = new LineTextView(RuntimeEnvironment.getApplication(), attrs);
		assertEquals(0, view.isTopishave());
		assertEquals(1, view.isBottonishave());
		assertEquals(0, view.isLeftishave());
		assertEquals(1, view.isRightishave());
		view.layout(0, 0, 100, 40);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		assertEquals(2, shadowOf(canvas).getLinePaintHistoryCount());
		// The first recorded line is the bottom one at y 39, the last pixel row of a 40-high view.
		// The second is the right one at x 99, the last column of a 100-wide view.
		assertEquals(39f, shadowOf(canvas).getDrawnLine(0).startY, 0);
		assertEquals(99f, shadowOf(canvas).getDrawnLine(1).startX, 0);
	}
}
