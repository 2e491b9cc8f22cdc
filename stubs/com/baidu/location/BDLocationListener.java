/*
 * Stand-in for the Baidu location SDK (its SDK can't be had here): what LocationClient reports to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
