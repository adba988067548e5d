package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds the status changes the app asks
 * BaiduMap for.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return MapStatusUpdate.zoom(zoom);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return MapStatusUpdate.target(target);
    }

    /**
     * Fits the bounds inside the map less the padding (px).
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return MapStatusUpdate.bounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom}, 0, 0);
    }

    /**
     * Fits the bounds inside an area of width x height px.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return MapStatusUpdate.bounds(bounds, null, width, height);
    }
}
