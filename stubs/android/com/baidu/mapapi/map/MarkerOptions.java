/*
 * Marker copies only position, icon and extraInfo, so draggable and animateType are stored here
 * but have no effect, unlike the Baidu SDK.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MarkerOptions: what BaiduMap.addOverlay makes a Marker of.
 */
public class MarkerOptions {
    LatLng position;
    Bundle extraInfo;
    boolean draggable;
    MarkerAnimateType animateType = MarkerAnimateType.none;
    BitmapDescriptor icon;

    public enum MarkerAnimateType {
        none, grow
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        this.animateType = animateType;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
