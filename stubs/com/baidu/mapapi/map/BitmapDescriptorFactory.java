/*
 * Stand-in for the Baidu map SDK (its SDK can't be had here): makes marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
