package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Marker: a marker on a BaiduMap, holding its options' position,
 * icon and extra info.
 */
public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /**
     * Takes the marker off its map (nothing happens when it is no longer there).
     */
    public void remove() {
        map.removeMarker(this);
    }
}
