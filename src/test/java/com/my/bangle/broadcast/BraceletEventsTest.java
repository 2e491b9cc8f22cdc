/*
 * Drives the bracelet's key presses and a lost link through a real connection and checks what the
 * app starts. Each test restores the shared flags and connects at 80 percent battery, so every
 * switch starts off. The helpers read Robolectric's separate queues of started activities and
 * services.
 */
package com.my.bangle.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.service.MusicService;
import com.my.bangle.ui.LocationActivity;
import com.my.bangle.ui.PhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the bracelet's keys and a lost link open the camera, sound the alarm, show the map. */
@RunWith(RobolectricTestRunner.class)
public class BraceletEventsTest {
	private Application app;
	private BluetoothGatt gatt;

	@Before
	public void setUp() throws IllegalAccessException {
		Bracelet.resetState();
		app = RuntimeEnvironment.getApplication();
		gatt = Bracelet.connect(80);
	}

	/**
	 * Takes the next started activity off the queue; null when none is left.
	 */
	private String nextActivity() {
		Intent next = shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private String nextService() {
		Intent next = shadowOf(app).getNextStartedService();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * A disconnect with the shared exiting flag unset makes GattCallback broadcast DISCONNECT.
	 */
	private void disconnect() {
		shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Bracelet.ADDRESS))
				.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachEventActsWhileItsSwitchIsOn() {
		DistanceConstants.photoEnabled = true;
		DistanceConstants.trackPhoneEnabled = true;
		DistanceConstants.loseWarnEnabled = true;
		// Key 1 with photoEnabled opens the camera screen; key 2 with trackPhoneEnabled sounds the
		// alarm.
		Bracelet.press(gatt, 1);
		assertEquals(PhotoActivity.class.getName(), nextActivity());
		Bracelet.press(gatt, 2);
		assertEquals(MusicService.class.getName(), nextService());
		disconnect();
		assertFalse(DistanceConstants.connected);
		// A lost link with loseWarnEnabled both sounds the alarm and opens the map.
		assertEquals(MusicService.class.getName(), nextService());
		assertEquals(LocationActivity.class.getName(), nextActivity());
	}

	@Test
	public void nothingHappensWhileTheSwitchesAreOff() {
		// All switches are off after resetState, so neither key nor the disconnect may start
		// anything.
		Bracelet.press(gatt, 1);
		Bracelet.press(gatt, 2);
		disconnect();
		assertNull(nextActivity());
		assertNull(nextService());
	}

	@Test
	public void leavingTheAppRaisesNoAlarm() {
		DistanceConstants.loseWarnEnabled = true;
		// While exiting, GattCallback ignores the disconnect, so no DISCONNECT broadcast is sent
		// and no alarm is raised.
		DistanceConstants.exiting = true;
		disconnect();
		assertNull(nextService());
	}
}
