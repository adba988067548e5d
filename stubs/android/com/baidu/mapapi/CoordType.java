package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's CoordType: the coordinate system the app hands to the map.
 */
public enum CoordType {
    BD09LL
}
