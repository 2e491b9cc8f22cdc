/*
 * On each broadcast, once the application exists, registers one shared CallStateListener with the
 * telephony manager for call-state changes. The listener writes the current Bluetooth service into
 * this receiver's field.
 */
package com.my.bangle.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.my.bangle.BaseApplication;
import com.my.bangle.service.BluetoothLeService;

/**
 * 电话
 */
public class PhoneReceiver extends BroadcastReceiver {
    BluetoothLeService bluetoothService;
    BaseApplication app;
    /** One listener for the whole process; each broadcast registers it again instead of adding one. */
    static CallStateListener callStateListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        app=BaseApplication.getApplication();
        if(app!=null){
            TelephonyManager callManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (callStateListener == null) {
                // The listener keeps the first receiver instance and context it was given, so
                // later broadcasts reuse it and its field updates go to that first receiver.
                callStateListener = new CallStateListener(this, context);
            }
            callManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
