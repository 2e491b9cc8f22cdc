/*
 * Runs one time per start. If an SMS alert is pending and the Bluetooth service is bound, it sends
 * the alert command (1 followed by createCommand's bytes) and clears the pending flag. It then
 * stops itself in every case.
 */
package com.my.bangle.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.utils.CommandUtil;

/**
 * 短信提醒：有待提醒的短信时通知手环
 */
public class SMSService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BluetoothLeService bluetoothService = BaseApplication.getmBluetoothLeService();
		if (DistanceConstants.smsPending && bluetoothService != null) {
			bluetoothService.sendCommand(1, CommandUtil.createCommand());
			// Cleared only after sending, so a start without a bound Bluetooth service leaves the
			// alert pending for the next start.
			DistanceConstants.smsPending = false;
		}
		stopSelf();
		return START_NOT_STICKY;
	}
}
