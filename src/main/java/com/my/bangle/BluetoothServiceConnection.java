package com.my.bangle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 连接蓝牙服务的监听
 */
class BluetoothServiceConnection implements ServiceConnection {

    BluetoothServiceConnection() {
        super();
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The cast assumes the binder comes from BluetoothLeService; any other binder throws
        // ClassCastException here.
        BaseApplication.mBluetoothLeService = ((com.my.bangle.service.LocalBinder) ibinder).getService();
        // The service is initialised on every connection, including reconnects.
        BaseApplication.getmBluetoothLeService().initialize();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        // The field is cleared so that receivers that check for null stop sending commands.
        BaseApplication.mBluetoothLeService = null;
    }
}
