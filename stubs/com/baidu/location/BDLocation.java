/*
 * Stand-in for the Baidu location SDK (its SDK can't be had here): a position that LocationClient
 * takes from Android's LocationManager, in the device's own coordinates (no bd09ll conversion).
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
