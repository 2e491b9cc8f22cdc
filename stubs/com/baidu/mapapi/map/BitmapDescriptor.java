/*
 * Stand-in for the Baidu map SDK (its SDK can't be had here): a marker image, kept as its resource.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
