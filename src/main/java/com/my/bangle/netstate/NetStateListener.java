/*
 * No-op callback base for network changes; subclasses override what they need.
 */
package com.my.bangle.netstate;

public class NetStateListener {
	/*
	 * 当前网络类型 NetWorkUtil.getNetType(context);
	 */
	public void onConnected(NetWorkUtil.NetType type) {

	}

	public void onDisconnected() {

	}
}
