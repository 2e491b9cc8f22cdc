package com.my.bangle.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.my.bangle.BaseApplication;
import com.my.bangle.Bracelet;
import com.my.bangle.DistanceConstants;
import com.my.bangle.R;
import com.my.bangle.ui.BindingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 12: missed calls and unread messages, looked for while the service runs. */
@RunWith(RobolectricTestRunner.class)
public class CheckMissServiceTest {

	/** Plays the call log and the SMS inbox: each holds as many matching rows as set. */
	public static class Inbox extends ContentProvider {
		/**
		 * Row counts keyed by provider authority, "call_log" or "sms"; an authority that was never
		 * set gives an empty cursor.
		 */
		static final Map<String, Integer> rows = new HashMap<String, Integer>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
			Integer count = rows.get(uri.getAuthority());
			for (int i = 0; count != null && i < count; i++) {
				cursor.addRow(new Object[] {i});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void alertsOnNewMissedCallsAndMessagesWhileRunning() {
		Robolectric.setupContentProvider(Inbox.class, "call_log");
		Robolectric.setupContentProvider(Inbox.class, "sms");
		android.bluetooth.BluetoothGatt gatt = Bracelet.connect(80);
		BindingActivity binding = Robolectric.buildActivity(BindingActivity.class).setup().get();
		// Turning these switches on sets the flags the poll checks and starts CheckMissService.
		binding.findViewById(R.id.tb_sms_setting).performClick();
		binding.findViewById(R.id.tb_warn_phone).performClick();
		Intent started = shadowOf(binding).getNextStartedService();
		assertEquals(CheckMissService.class.getName(), started.getComponent().getClassName());

		Inbox.rows.put("call_log", 1);
		ServiceController<CheckMissService> service =
				Robolectric.buildService(CheckMissService.class, started).create().startCommand(0, 1);
		// The first poll finds 1 missed call against 0 before, so it writes the alert {1, 1}.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(DistanceConstants.checkMissRunning);
		assertArrayEquals(new byte[] {1, 1}, shadowOf(gatt).getLatestWrittenBytes());

		// The marker stays the latest write, because the next poll still finds 1 call and 0
		// messages.
		BaseApplication.getmBluetoothLeService().sendCommand(2, new byte[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertArrayEquals(new byte[] {2}, shadowOf(gatt).getLatestWrittenBytes());
		// One unread message against 0 before makes the following poll alert again.
		Inbox.rows.put("sms", 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertArrayEquals(new byte[] {1, 1}, shadowOf(gatt).getLatestWrittenBytes());

		// onDestroy removes the pending poll and clears the flag.
		service.destroy();
		assertFalse(DistanceConstants.checkMissRunning);
	}
}
