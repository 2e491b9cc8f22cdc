/*
 * Checks that call states and received SMS lead to alert writes on the bracelet's GATT link. Setup
 * restores the shared flags and connects a bracelet. It sends one phone-state broadcast, which
 * leads the app to listen for call states. callState writes a marker command before each state
 * change, so the last written bytes show whether that change wrote an alert. SMS alerts travel
 * through SMSService, which each test starts by hand.
 */
package com.my.bangle.broadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.my.bangle.BaseApplication;
import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.service.SMSService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.lang.reflect.Method;
import java.util.Iterator;

/** Jobs 10 and 11: a ringing call and a received SMS alert the bracelet. */
@RunWith(RobolectricTestRunner.class)
public class CallAndSmsTest {
	/**
	 * ALERT is command 1 followed by createCommand's byte; OTHER is the marker, command 2 with no
	 * data.
	 */
	private static final byte[] ALERT = {1, 1};
	private static final byte[] OTHER = {2};
	private Application app;
	private BluetoothGatt gatt;

	@Before
	public void setUp() throws IllegalAccessException {
		Bracelet.resetState();
		app = RuntimeEnvironment.getApplication();
		gatt = Bracelet.connect(80);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * If the state change writes nothing, the marker {2} stays the latest write. The incoming
	 * number is arbitrary.
	 */
	private byte[] callState(int state) {
		BaseApplication.getmBluetoothLeService().sendCommand(OTHER[0], new byte[0]);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, "10086");
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(gatt).getLatestWrittenBytes();
	}

	@Test
	public void aCallAlertsWhenItRingsAndAgainWhenItEndsOrIsAnswered() {
		DistanceConstants.warnPhoneEnabled = true;
		assertArrayEquals(ALERT, callState(TelephonyManager.CALL_STATE_RINGING));
		assertArrayEquals(ALERT, callState(TelephonyManager.CALL_STATE_IDLE));
		assertArrayEquals(OTHER, callState(TelephonyManager.CALL_STATE_IDLE));
		callState(TelephonyManager.CALL_STATE_RINGING);
		assertArrayEquals(ALERT, callState(TelephonyManager.CALL_STATE_OFFHOOK));
	}

	@Test
	public void eachPhoneStateBroadcastKeepsOneListener() throws Exception {
		// A second broadcast on top of the one in setup must not add a second call-state listener.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// getListenersForFlags is a non-public Robolectric shadow method, reached through
		// reflection.
		Method listeners = ShadowTelephonyManager.class.getDeclaredMethod("getListenersForFlags", int.class);
		listeners.setAccessible(true);
		Iterator<?> registered = ((Iterable<?>) listeners.invoke(shadowOf((TelephonyManager)
				app.getSystemService(Context.TELEPHONY_SERVICE)), PhoneStateListener.LISTEN_CALL_STATE)).iterator();
		// next() throws when nothing is registered and hasNext fails on a second listener, so
		// exactly one must be present.
		registered.next();
		assertFalse(registered.hasNext());
	}

	@Test
	public void aCallDoesNotAlertWhileWarnPhoneIsOff() {
		assertArrayEquals(OTHER, callState(TelephonyManager.CALL_STATE_RINGING));
		assertArrayEquals(OTHER, callState(TelephonyManager.CALL_STATE_IDLE));
	}

	private void receiveSms() {
		// A minimal SMS broadcast carrying one one-byte PDU.
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {new byte[] {0}}));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anSmsAlertsTheBraceletThroughSmsService() {
		DistanceConstants.smsEnabled = true;
		receiveSms();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SMSService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records the start, so the service is built and run here with the
		// recorded intent.
		SMSService service = Robolectric.buildService(SMSService.class, started).create().startCommand(0, 1).get();
		assertArrayEquals(ALERT, shadowOf(gatt).getLatestWrittenBytes());
		assertFalse(DistanceConstants.smsPending);
		// SMSService stops itself after each start.
		assertEquals(true, shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void anSmsDoesNotAlertWhileTheSmsSwitchIsOff() {
		receiveSms();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
