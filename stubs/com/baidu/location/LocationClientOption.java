/*
 * Stand-in for the Baidu location SDK (its SDK can't be had here): the options LocationClient takes.
 * Only the GPS option counts: the stand-in converts no coordinates and sends no timed fixes.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
