/*
 * Phone-state listener that mirrors call state to the band over Bluetooth, using the shared flag
 * DistanceConstants.callActive so that each call sends a bounded number of commands. Ringing sets
 * the flag and sends a command when notifications and phone warnings are both on. Going idle or
 * off-hook clears the flag and sends the same command, so each ringing is followed by at most one
 * further command.
 */
package com.my.bangle.broadcast;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.my.bangle.BaseApplication;
import com.my.bangle.DistanceConstants;
import com.my.bangle.utils.CommandUtil;

/**
 * 电话
 */
public class CallStateListener extends PhoneStateListener {
    public void setContext(Context context) {
        this.context = context;
    }

    private Context context;

    final PhoneReceiver receiver;

    public CallStateListener(PhoneReceiver phoneReceiver, Context context) {
        super();
        this.receiver = phoneReceiver;
        this.setContext(context);
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Re-read on every callback because the service may bind or disconnect after this listener
        // is created; without a bound service every state is ignored and callActive is left
        // unchanged.
        receiver.bluetoothService = BaseApplication.getmBluetoothLeService();
        if (receiver.bluetoothService != null) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (DistanceConstants.notificationsEnabled) {
                    if (DistanceConstants.warnPhoneEnabled) {
                        // The flag stops repeated RINGING callbacks for one call from sending more
                        // than one command.
                        if (!DistanceConstants.callActive) {
                            DistanceConstants.callActive = true;
                            if (receiver.bluetoothService != null) {
                                receiver.bluetoothService.sendCommand(1, CommandUtil.createCommand());
                            }
                        }
                    }
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (DistanceConstants.callActive) {
                    DistanceConstants.callActive = false;
                    if (receiver.bluetoothService != null) {
                        receiver.bluetoothService.sendCommand(1, CommandUtil.createCommand());
                    }
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (DistanceConstants.callActive) {
                    DistanceConstants.callActive = false;
                    if (receiver.bluetoothService != null) {
                        receiver.bluetoothService.sendCommand(1, CommandUtil.createCommand());
                    }
                }
            }
        }
    }
}
