package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi: a point of interest tapped on the map. This map shows
 * none, so none is ever made; the type only names the click callback's argument.
 */
public class MapPoi {
    private MapPoi() {
    }
}
