package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's UiSettings: the map's gesture switches (remembered only: this
 * map takes no gestures).
 */
public class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
}
