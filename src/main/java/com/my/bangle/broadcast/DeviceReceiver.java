/*
 * Receives band event broadcasts and acts on each action only when its setting in
 * DistanceConstants is enabled. A photo request opens PhotoActivity, a find-phone request starts
 * MusicService, and a disconnect starts MusicService and opens LocationActivity.
 */
package com.my.bangle.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.bangle.DistanceConstants;
import com.my.bangle.service.MusicService;
import com.my.bangle.ui.LocationActivity;
import com.my.bangle.ui.PhotoActivity;

/**
 * 手环设备广播
 */
public class DeviceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //手环拍照
        if (intent.getAction().equals("com.example.bluetooth.PHOTO_GRAPH")) {
            //判断变量
            if (DistanceConstants.photoEnabled) {
                Intent start = new Intent(context, PhotoActivity.class);
                // A receiver's context is not an activity, so the new-task flag is needed to start
                // an activity from here.
                start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(start);
            }
        }
        //查找手机
        if (intent.getAction().equals("com.example.bluetooth.FIND_PHONE")) {
            if (DistanceConstants.trackPhoneEnabled) {
                //开启音乐
                Intent start = new Intent(context, MusicService.class);
                // Calling startService on a service that is already running does not create a
                // second instance; it delivers another start request to the running one.
                context.startService(start);
            }
        }
        //手机距离过远报警提醒
        if (intent.getAction().equals("com.example.bluetooth.DISCONNECT")) {
            if (DistanceConstants.loseWarnEnabled) {
                //开启音乐
                Intent start = new Intent(context, MusicService.class);
                context.startService(start);
                //开启 地图  定位上次连接到设备的位置
                Intent mintent = new Intent(context, LocationActivity.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mintent);
            }
        }
    }
}
