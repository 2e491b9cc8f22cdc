/*
 * Process-wide holder for shared state. onCreate stores the instance in a static field,
 * initializes the map SDK, registers the network-state receiver with its listener, and starts
 * periodic location updates. The Bluetooth LE service is reached through a static field that the
 * shared ServiceConnection fills when the service binds. initBlueTooth must run only after
 * onCreate, because it relies on getApplication() returning a non-null instance.
 */
package com.my.bangle;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.my.bangle.netstate.NetworkStateReceiver;
import com.my.bangle.service.BluetoothLeService;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    /**
     * Raw list exposed through getListActivity and replaceable through setListActivity; this class
     * never adds to it itself.
     */
    private List listActivity = new ArrayList();
    /**
     * Set in onCreate and null before the framework calls it, so static helpers that use it must
     * not run earlier.
     */
    private static BaseApplication application;
    /**
     * Created in initLocation, so it stays null until onCreate has run.
     */
    public static LocationClient mLocationClient = null;
    public BDLocationListener myListener = new AppLocationListener(this);
    /**
     * Written by BluetoothServiceConnection when the service binds and cleared on disconnect, so
     * readers must expect null.
     */
    static BluetoothLeService mBluetoothLeService;
    /**
     * 是否开启打印SQL开关，默认为true
     */
    public static boolean isOpenDebugSql = true;

    /**
     * 连接蓝牙服务的监听
     */
    public final static ServiceConnection mServiceConnection = new BluetoothServiceConnection();

    public static BluetoothLeService getmBluetoothLeService() {
        return mBluetoothLeService;
    }

    public static void setmBluetoothLeService(BluetoothLeService mBluetoothLeService) {
        BaseApplication.getApplication().mBluetoothLeService = mBluetoothLeService;
    }


    /**
     * 获取事例
     */
    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * 初始化蓝牙服务
     */
    public static void initBlueTooth() {
        Intent gattServiceIntent = new Intent(getApplication(), BluetoothLeService.class);
        getApplication().startService(gattServiceIntent);
        // Starting before binding keeps the service running after it is unbound, and
        // BIND_AUTO_CREATE creates it if needed. The connection callback, not this method, fills
        // mBluetoothLeService, so the field is still null right after this call.
        getApplication().bindService(gattServiceIntent, BaseApplication.mServiceConnection, BIND_AUTO_CREATE);
    }

    public List getListActivity() {
        return listActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that static helpers such as initBlueTooth and the broadcast receivers
        // find a non-null instance.
        application = this;
        SDKInitializer.initialize(application);
        //注册网络变化时广播
        NetworkStateReceiver.register(this);
        //添加网络变化时监听
        NetworkStateReceiver.addListener(new NetworkChangeListener(this));
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // 声明定位管理器
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // 定位管理定义属性
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 百度经纬度坐标系 ：bd09ll
        // Interval in milliseconds: 5000 asks for a fix every five seconds.
        option.setScanSpan(5000);// 定位间隔
        option.setOpenGps(true);// 是否使用GPS定位，默认不使用
        // 得到定位属性
        mLocationClient.setLocOption(option);
        // 开启定位
        mLocationClient.start();
        // A started client is asked for a fix at once.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
        }

    }

    public void setListActivity(List listActivity) {
        this.listActivity = listActivity;
    }
}
