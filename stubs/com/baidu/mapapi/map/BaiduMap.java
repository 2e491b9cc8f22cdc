/*
 * Stand-in for the Baidu map SDK (its SDK can't be had here; the map is a renderer and is not
 * rebuilt): keeps the markers and the centre that the code gives it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
    private LatLng center;

    /** The stand-in draws no map, so the type changes nothing. */
    public void setMapType(int mapType) {
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public void clear() {
        overlays.clear();
    }

    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    public LatLng getCenter() {
        return center;
    }
}
