/*
 * Handler that redraws the map marker for MapFragment. On any message it clears every overlay on
 * the fragment's BaiduMap, adds one marker at the fragment's current latitude and longitude
 * fields, and animates the map centre to that point. It ignores msg.what, so each message yields
 * one redraw using whatever coordinates the fragment holds when it runs.
 */
package com.my.bangle.fragment;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.my.bangle.R;

class MapHandler extends Handler {

	final MapFragment fragment;

	MapHandler(MapFragment mapFragment) {
		this.fragment = mapFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		//清除地图上先前的注释
		fragment.baiduMap.clear();
		//定义Maker坐标点
		LatLng point = new LatLng(fragment.latitude, fragment.longitude);
		//构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		//构建MarkerOption，用于在地图上添加Marker
		MarkerOptions option = new MarkerOptions()
				.position(point)
				.icon(bitmap);
		//在地图上添加Marker，并显示
		fragment.baiduMap.addOverlay(option);
		//构造一个MapStatusUpdate，主要用于更新地图状态。其中MapStatusUpdateFactory类提供示例方法构造不同的MapStatusUpdate实例
		MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(point);
		//移动地图到指定经纬度
		fragment.baiduMap.animateMapStatus(u1);
	}
}
