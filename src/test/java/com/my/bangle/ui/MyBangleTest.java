/*
 * Checks the bracelet details screen. The name and address come from static DistanceConstants
 * fields. The battery level comes either from the connected bracelet or from an ELECTRICITY
 * broadcast carrying a one-byte values array, and it is shown as a percent with one of five
 * images.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the bound bracelet's name, address and battery level. */
@RunWith(RobolectricTestRunner.class)
public class MyBangleTest {

	private static String text(MyBangleActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheBraceletAndItsBattery() {
		// The 80 passed here is the level the screen must show as 80% with electric4.
		Bracelet.connect(80);
		DistanceConstants.deviceName = "Bangle";
		DistanceConstants.bluetoothAddress = Bracelet.ADDRESS;
		MyBangleActivity activity = Robolectric.buildActivity(MyBangleActivity.class).setup().get();
		// Idling runs the queued main-looper work before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Bangle", text(activity, R.id.tv_unit_type_value));
		assertEquals(Bracelet.ADDRESS, text(activity, R.id.tv_buletooth_address_value));
		assertEquals("80%", text(activity, R.id.tv_unit_electric_value));
		assertEquals(R.drawable.electric4, shadowOf(activity.electricImage.getBackground()).getCreatedFromResId());
	}

	@Test
	public void theLevelPicksOneOfFiveImages() {
		MyBangleActivity activity = Robolectric.buildActivity(MyBangleActivity.class).setup().get();
		// The levels sit on both sides of each boundary: 5 gives electric1, 6 to 30 electric2, 31
		// to 60 electric3, 61 to 90 electric4 and above 90 electric5. (byte) 255 is -1 when
		// signed, yet 255% is expected, so the byte must be read unsigned.
		int[] levels = {5, 6, 30, 31, 60, 61, 90, 91, 255};
		int[] images = {R.drawable.electric1, R.drawable.electric2, R.drawable.electric2, R.drawable.electric3,
				R.drawable.electric3, R.drawable.electric4, R.drawable.electric4, R.drawable.electric5,
				R.drawable.electric5};
		for (int i = 0; i < levels.length; i++) {
			activity.sendBroadcast(new Intent("com.example.bluetooth.ELECTRICITY")
					.putExtra("values", new byte[] {(byte) levels[i]}));
			// Idling delivers the broadcast before the text and image are checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(levels[i] + "%", text(activity, R.id.tv_unit_electric_value));
			assertEquals(images[i], shadowOf(activity.electricImage.getBackground()).getCreatedFromResId());
		}
	}
}
