/*
 * Stand-in for the Baidu map SDK (its SDK can't be had here): keeps the context that GeoCoder needs.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
