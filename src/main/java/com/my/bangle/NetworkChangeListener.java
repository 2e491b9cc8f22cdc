/*
 * Listener that BaseApplication adds to the network-state receiver. It passes disconnect and
 * connect events to the base class and, on connect, branches on the network type; the only case,
 * noneNet, does nothing.
 */
package com.my.bangle;

import com.my.bangle.netstate.NetWorkUtil.NetType;
import com.my.bangle.netstate.NetStateListener;

/**
 * 网络变化监听
 */
class NetworkChangeListener extends NetStateListener {
    final BaseApplication application;

    NetworkChangeListener(BaseApplication baseApplication) {
        super();
        application = baseApplication;
    }

// 当网络发生改变时的回调

    @Override
    public void onDisconnected() {
        super.onDisconnected();
    }

    // 当当前连接的网络类型发生改变时得回调
    @Override
    public void onConnected(NetType type) {
        super.onConnected(type);
// 可以根据具体的业务做相关修改
        switch (type) {
// 当网络类型不可用时
            case noneNet: {
                break;
            }
        }
    }
}
