/*
 * Shared ServiceConnection that publishes the bound Bluetooth LE service in BaseApplication's
 * static field and calls its initialize method. On disconnect it clears the field again, so
 * readers see null.
 */
package com.my.bangle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.my.bangle.service.LocalBinder;

/**
 * 连接蓝牙服务的监听
 */
class BluetoothServiceConnection implements ServiceConnection {

    BluetoothServiceConnection() {
        super();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BaseApplication.mBluetoothLeService = ((LocalBinder) service).getService();
        BaseApplication.getmBluetoothLeService().initialize();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BaseApplication.mBluetoothLeService = null;
    }
}
