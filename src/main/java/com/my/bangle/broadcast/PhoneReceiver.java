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
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new CallStateListener is registered on every broadcast, so repeated broadcasts add
        // more listeners.
        app=(BaseApplication)BaseApplication.getApplication();
        if(app!=null){
            // Nothing is done when the application instance is not set.
            TelephonyManager callManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            callManager.listen(new CallStateListener(this, context), PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
