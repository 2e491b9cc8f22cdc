/*
 * Handles an incoming-message broadcast when the application exists, a Bluetooth service is bound
 * and the intent has extras. If notifications and SMS alerts are both enabled, it marks an SMS as
 * pending in DistanceConstants and starts SMSService. The message contents are not parsed here.
 */
package com.my.bangle.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.service.BluetoothLeService;
import com.my.bangle.service.SMSService;

/**
 * 短信广播
 */
public class SMSReceiver extends BroadcastReceiver {

    BluetoothLeService bluetoothService;
    BaseApplication app;
    // 当收到广播后

    @Override
    public void onReceive(Context context, Intent intent) {
        app = BaseApplication.getApplication();
        if (app != null) {
            bluetoothService = BaseApplication.getmBluetoothLeService();
            if (bluetoothService != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    SmsMessage[] msg = new SmsMessage[pdus.length];
                    if (msg.length > -1 && DistanceConstants.notificationsEnabled) {
                        if (DistanceConstants.smsEnabled) {
                            // Set before startService, which only queues the start, so the flag is
                            // already true when the service handles the request.
                            DistanceConstants.smsPending = true;
                            context.startService(new Intent(context, SMSService.class));
                        }
                    }
                }
            }
        }
    }
}
