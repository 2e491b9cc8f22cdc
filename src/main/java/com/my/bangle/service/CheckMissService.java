/*
 * Polls for missed calls and unread messages and alerts the bracelet when either count grows. The
 * first start posts a run loop on a main-thread Handler, which reposts itself every
 * CHECK_INTERVAL; the shared checkMissRunning flag keeps further starts from adding a second loop.
 * Each run counts only the kinds whose switch is on and compares them with the previous run's
 * counts. onDestroy stops the loop and clears the flag.
 */
package com.my.bangle.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.utils.CommandUtil;

/**
 * 未接来电和未读短信：运行时定时查看，有新的就提醒手环
 */
public class CheckMissService extends Service implements Runnable {
	/**
	 * Ten seconds, in milliseconds, between polls.
	 */
	static final long CHECK_INTERVAL = 10000;
	static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
	private final Handler handler = new Handler();
	private int missedCalls;
	private int unreadMessages;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Later start commands only keep the service sticky; the loop already running keeps
		// polling.
		if (!DistanceConstants.checkMissRunning) {
			DistanceConstants.checkMissRunning = true;
			handler.post(this);
		}
		return START_STICKY;
	}

	@Override
	public void run() {
		// New missed calls only: type MISSED_TYPE and NEW = 1, meaning not yet seen. Counts as 0
		// while warnPhoneEnabled is off.
		int calls = DistanceConstants.warnPhoneEnabled ? count(CallLog.Calls.CONTENT_URI,
				CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
				String.valueOf(CallLog.Calls.MISSED_TYPE), "1") : 0;
		int messages = DistanceConstants.smsEnabled ? count(SMS_INBOX, "read=?", "0") : 0;
		// 只在多出新的未接来电或未读短信时提醒
		if (calls > missedCalls || messages > unreadMessages) {
			BluetoothLeService bluetoothService = BaseApplication.getmBluetoothLeService();
			if (bluetoothService != null) {
				bluetoothService.sendCommand(1, CommandUtil.createCommand());
			}
		}
		// Stored even when lower, so counts that fall and then rise alert again. Example: 0 then 1
		// alerts, 1 then 1 does not, 1, 0, 1 alerts on the last step. The first run compares with
		// 0, so calls already missed at start alert once.
		missedCalls = calls;
		unreadMessages = messages;
		handler.postDelayed(this, CHECK_INTERVAL);
	}

	/**
	 * A null cursor counts as zero rows; the cursor is closed in finally even if getCount throws.
	 */
	private int count(Uri uri, String selection, String... args) {
		Cursor cursor = getContentResolver().query(uri, null, selection, args, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	@Override
	public void onDestroy() {
		// Removes the pending run so polling stops with the service, and frees the flag so the
		// next start begins a new loop.
		handler.removeCallbacks(this);
		DistanceConstants.checkMissRunning = false;
		super.onDestroy();
	}
}
