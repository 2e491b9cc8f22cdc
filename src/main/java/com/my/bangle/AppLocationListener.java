/*
 * Receives location and point-of-interest callbacks from the location client started by
 * BaseApplication; both callback bodies are empty, so received fixes are not used.
 */
package com.my.bangle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位接口
 */
class AppLocationListener implements BDLocationListener {

    /**
     * Back-reference to the application that creates this listener; neither callback reads it.
     */
    final BaseApplication application;

    AppLocationListener(BaseApplication baseApplication) {
        super();
        application = baseApplication;
    }

    /**
     * 接收到位置信息，
     *
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
    }

    /**
     * 接收到位置信息
     *
     * @param location
     */
    @Override
    public void onReceivePoi(BDLocation location) {

    }
}
