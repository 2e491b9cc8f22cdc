/*
 * Fragment that shows a Baidu map centred on the last known coordinates, reverse-geocodes them,
 * and stores the resolved address as a LatLngModel row. onCreateView injects views and then calls
 * initMap, which places a marker, animates the map there and starts an asynchronous
 * reverse-geocode request whose answer arrives in onGetReverseGeoCodeResult. Later position
 * updates come through showLocation, which stores latitude and longitude in fields and posts a
 * message to MapHandler, and MapHandler redraws the marker on the handler's thread. The MapView's
 * lifecycle calls are forwarded from the fragment's own pause, resume and destroy.
 */
package com.my.bangle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.bangle.R;
import com.my.bangle.dao.EntityDao;
import com.my.bangle.entity.LatLngModel;
import com.my.bangle.ui.LocationActivity;
import com.my.bangle.utils.CoordinateUtil;

public class MapFragment extends Fragment implements OnGetGeoCoderResultListener {

    @ViewInject(R.id.mapView)
    private MapView mapView;


    @ViewInject(R.id.title_ch)
    private TextView titleCh;

    @ViewInject(R.id.title_en)
    private TextView titleEn;
    /**
     * 百度地图查询geo
     */
    GeoCoder geoCoder = null;
    /**
     * Obtained from the MapView in initMap; MapHandler later clears and redraws it.
     */
    BaiduMap baiduMap = null;
    /**
     * 当前的经度和纬度
     */
    double latitude = 0.0;
    /**
     * Written by showLocation and read by MapHandler; initMap never sets them, so until the first
     * update they stay 0.0.
     */
    double longitude = 0.0;

    /**
     * Filled from CoordinateUtil.getLastLatLng in initMap; index 0 is used as latitude and index 1
     * as longitude.
     */
    private double[] coordinates;

    /**
     * 初始化界面
     */
    private void initMap() {
        titleCh.setText(R.string.location_title_ch);
        titleEn.setText(R.string.location_title_en);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap = mapView.getMap();
        coordinates = CoordinateUtil.getLastLatLng();
        //使用普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Both indexes are read, so the array must hold at least two entries.
        LatLng latLng = new LatLng(coordinates[0], coordinates[1]);

        //定义Maker坐标点
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        //初始化
        MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(latLng);
        //结束后更新地图状态
        baiduMap.animateMapStatus(u1);
        //查询当前经纬度的位置信息
        LatLng ptCenter = new LatLng(coordinates[0], coordinates[1]);
        //发出检索请求
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption())
                .location(ptCenter));
    }

    /**
     * 注入view
     */
    private void injectViews(View view) {
        ViewUtils.inject(this, view);
    }

    private LocationActivity locationActivity;

    @Override
    public void onAttach(Activity activity) {
        locationActivity=(LocationActivity) activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        injectViews(rootView);
        initMap();

        return rootView;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 通过反地理编码回调处理经纬度
     *
     * @param reverseGeoCodeResult 反地理编码结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            // getActivity is null once the fragment is detached, so in that case the toast is
            // skipped.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "抱歉，未能找到结果",
                        Toast.LENGTH_LONG).show();
            }
            return;
        } else {
            // 获取反向地理编码结果
            if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                // A zero on either axis counts as no position and nothing is saved, e.g. [0.0,
                // 116.4] is skipped. The model constructor takes longitude first, so
                // coordinates[1] is passed before coordinates[0].
                if (coordinates[0]!=0.0&&coordinates[1]!=0.0){
//                    保存定位信息
                EntityDao dao=new EntityDao(getActivity(),LatLngModel.class);
//                中英文地址使用同一个地址
                LatLngModel latLng=new LatLngModel(coordinates[1],coordinates[0],reverseGeoCodeResult.getAddress(), reverseGeoCodeResult.getAddress());
                if (dao!=null&&latLng!=null){
                    dao.saveEntity(latLng);
                }
                }
            }
        }

    }

    /**
     * 用来监听经纬度变化更新定位到的位置信息
     *
     * @param latitude  位置纬度
     * @param longitude 位置经度
     */
    public void showLocation(double latitude, double longitude) {
        // The marker is not drawn here; message 1 is posted to the handler, which redraws on its
        // own thread from the fields set just below.
        Message message = new Message();
        this.latitude = latitude;
        this.longitude = longitude;
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * 利用Handler，在定位到的经纬度改变时，能在地图上标注该位置信息
     */
    Handler handler = new MapHandler(this);

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused after the fragment pauses and resumed after it resumes, matching
        // the fragment's state.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
