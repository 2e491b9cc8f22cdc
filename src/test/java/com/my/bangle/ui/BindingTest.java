/*
 * Exercises the bracelet settings screen against a shadow GATT returned by Bracelet.connect. Each
 * toggle is clicked through its real view. Each click must write the three-byte settings block,
 * start or stop the missed-check service, keep its state for the next screen, or decide whether a
 * row opens another screen. State shared through static fields such as DistanceConstants carries
 * between screens and between taps within a test.
 */
package com.my.bangle.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.widget.ToggleButton;

import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.Finger;
import com.my.bangle.R;
import com.my.bangle.service.CheckMissService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the alert switches send the settings block, are kept, and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
	private BluetoothGatt gatt;
	private ActivityController<BindingActivity> controller;

	@Before
	public void setUp() throws IllegalAccessException {
		Bracelet.resetState();
		gatt = Bracelet.connect(80);
		controller = Robolectric.buildActivity(BindingActivity.class).setup();
	}

	private void tap(int toggle) {
		controller.get().findViewById(toggle).performClick();
	}

	@Test
	public void eachSwitchButPhotoSendsTheSettings() {
		// The last byte of every expected write echoes this static distance, so it is set before
		// any tap.
		DistanceConstants.distance = 4;
		// Each switch sets its own bit of the flags byte; the distance follows.
		int[] toggles = {R.id.tb_lose_warn, R.id.tb_track_phone, R.id.tb_warn_phone, R.id.tb_sms_setting,
				R.id.tb_two_way_communication, R.id.tb_device};
		// bits[i] pairs with toggles[i]. The expected byte accumulates because each switch stays
		// on. For example, after the first two taps flags is 0x80 | 0x20 = 0xA0, expected as {1,
		// (byte) 0xA0, 4}.
		int[] bits = {0x80, 0x20, 0x40, 0x10, 0x04, 0x08};
		int flags = 0;
		for (int i = 0; i < toggles.length; i++) {
			tap(toggles[i]);
			flags |= bits[i];
			// The cast is needed because values from 0x80 up don't fit a signed byte literal.
			// getLatestWrittenBytes reads only the last write, so each tap is checked on its own.
			assertArrayEquals(new byte[] {1, (byte) flags, 4}, shadowOf(gatt).getLatestWrittenBytes());
		}
		// At least one of the taps above started CheckMissService, and only the first started
		// service is read.
		assertEquals(CheckMissService.class.getName(),
				shadowOf(controller.get()).getNextStartedService().getComponent().getClassName());
		// The photo switch only sets a static flag: the latest write still equals the previous
		// block.
		tap(R.id.tb_photo);
		assertTrue(DistanceConstants.photoEnabled);
		assertArrayEquals(new byte[] {1, (byte) flags, 4}, shadowOf(gatt).getLatestWrittenBytes());

		// A new screen shows the switches as they were left.
		BindingActivity again = Robolectric.buildActivity(BindingActivity.class).setup().get();
		// A fresh activity starts with the switches checked, so their states outlive the first
		// instance.
		assertTrue(((ToggleButton) again.findViewById(R.id.tb_photo)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.tb_sms_setting)).isChecked());
	}

	@Test
	public void theMissedCheckStopsOnceWarnPhoneAndSmsAreBothOff() {
		// With SMS off, turning warn_phone on and then off must stop the missed-check service.
		tap(R.id.tb_warn_phone);
		tap(R.id.tb_warn_phone);
		assertEquals(CheckMissService.class.getName(),
				shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
		tap(R.id.tb_sms_setting);
		// With SMS on, the same on-off of warn_phone must leave the service running.
		tap(R.id.tb_warn_phone);
		tap(R.id.tb_warn_phone);
		// It still looks for unread messages.
		assertNull(shadowOf(controller.get()).getNextStoppedService());
		tap(R.id.tb_sms_setting);
		assertEquals(CheckMissService.class.getName(),
				shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void theRowsOpenMyBangleAndWithLoseWarnTheLocation() {
		BindingActivity binding = controller.get();
		Finger.tap(binding, "我的手环");
		assertEquals(MyBangleActivity.class.getName(),
				shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
		// The location row opens nothing until lose_warn is on.
		Finger.tap(binding, "地图定位");
		assertNull(shadowOf(binding).getNextStartedActivity());
		tap(R.id.tb_lose_warn);
		Finger.tap(binding, "地图定位");
		assertEquals(LocationActivity.class.getName(),
				shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
	}
}
